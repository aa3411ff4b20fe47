/** Replacement for MPAndroidChart (com.github.PhilJay, not served): one chart point with attached data. */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The object given when the entry was made.
     */
    public Object getData() {
        return data;
    }
}
