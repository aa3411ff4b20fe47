package com.cylelin.android.gpstracker.mvp.model;

/**
 * A notification type the server supports (e.g. "alarm", "ignitionOn").
 */
public class Typed {

    private String type;

    public String getType() {
        return type;
    }
}
