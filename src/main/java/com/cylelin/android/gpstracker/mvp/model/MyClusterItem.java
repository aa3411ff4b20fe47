package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A device's marker on the clustered map: where it is, its title (device name) and snippet
 * (address), the device and position behind it, and the icon name and course the renderer draws.
 */
public class MyClusterItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private Device device;
    private Position devicePosition;
    private String imageName;
    private float course;

    public MyClusterItem(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Position getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(Position devicePosition) {
        this.devicePosition = devicePosition;
    }

    /**
     * Name of the drawable the renderer uses as the marker icon.
     */
    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Rotation of the marker icon, in degrees.
     */
    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }
}
