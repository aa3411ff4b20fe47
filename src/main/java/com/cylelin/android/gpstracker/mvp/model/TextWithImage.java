package com.cylelin.android.gpstracker.mvp.model;

/**
 * An entry of a circle menu: its text, icon (drawable resource) and colour ("#RRGGBB").
 */
public class TextWithImage {

    private final String header;
    private final int drawable;
    private final String color;

    public TextWithImage(String header, int drawable, String color) {
        this.header = header;
        this.drawable = drawable;
        this.color = color;
    }

    public String getHeader() {
        return header;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getColor() {
        return color;
    }
}
