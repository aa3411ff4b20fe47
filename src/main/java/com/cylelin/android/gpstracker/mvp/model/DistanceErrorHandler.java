package com.cylelin.android.gpstracker.mvp.model;

/**
 * Keeps the running distance shown during playback. It is fed the distance of each step; a
 * negative step (the device's distance counter was reset or went back) is an error and adds
 * nothing, so the shown distance never decreases.
 */
public class DistanceErrorHandler {

    private double showDistance;

    public void updateOriginalDistance(double stepDistance) {
        if (stepDistance > 0) {
            showDistance += stepDistance;
        }
    }

    public double getShowDistance() {
        return showDistance;
    }
}
