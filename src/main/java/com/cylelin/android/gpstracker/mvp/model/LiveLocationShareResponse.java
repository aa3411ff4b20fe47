package com.cylelin.android.gpstracker.mvp.model;

/**
 * Answer to a live location share request: the title and the message (with the link) to share.
 */
public class LiveLocationShareResponse {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
