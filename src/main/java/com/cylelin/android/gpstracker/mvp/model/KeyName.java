package com.cylelin.android.gpstracker.mvp.model;

/**
 * Option of a drop-down, read from a raw JSON list: the key is the value stored (a String, or a
 * Number for numeric attributes), name the string resource name, showName the resolved text.
 */
public class KeyName {

    private Object key;
    private String name;
    private String showName;

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * The spinners show an item through toString, so this is the resolved text.
     */
    @Override
    public String toString() {
        return showName;
    }
}
