package com.cylelin.android.gpstracker.mvp.model;

/**
 * A computed attribute of the tracking server, listed by its description.
 */
public class Attribute extends BaseModel {

    private String description;

    public String getDescription() {
        return description;
    }
}
