package com.cylelin.android.gpstracker.mvp.model;

/**
 * A token a user can give to other systems to read device data through the public API.
 */
public class PublicAPIToken {

    private String token;

    public String getToken() {
        return token;
    }
}
