package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server driver: a name and the unique id the device reports for them.
 */
public class Driver extends BaseModel {

    private String name;
    private String uniqueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
