package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server calendar that geofences and notifications can be limited to.
 */
public class Calendar extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The spinners show an item through toString, so this is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
