package com.cylelin.android.gpstracker.mvp.model;

/**
 * A device model the server supports and the port its devices report to (kept in AppConstants).
 */
public class ModelWithPort {

    private String model;
    private int port;

    public String getModel() {
        return model;
    }
}
