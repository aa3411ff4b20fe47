package com.cylelin.android.gpstracker.mvp.model;

/**
 * One choice of the share dialog: its title and the share time in minutes (0 = share once).
 */
public class LiveLocationShareTime {

    private final String title;
    private final long time;

    public LiveLocationShareTime(String title, long time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
