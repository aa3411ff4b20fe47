package com.cylelin.android.gpstracker.mvp.model;

/**
 * Settings of the tracking server: map layer and keys, default location and zoom, time and
 * coordinate formats, the rules for new and read-only users, and an announcement. Its attributes
 * hold defaults for users, read through AppConstants under the keys below.
 */
public class Server extends ExtendedModel {

    /** Attribute key of the default speed unit ("kmh", "mph", "kn", "mps"). */
    public static final String SPEED_UNIT = "speedUnit";
    /** Attribute key of the default distance unit ("km", "mi", "nmi"). */
    public static final String DISTANCE_UNIT = "distanceUnit";
    /** Attribute key of the default volume unit ("ltr", ...). */
    public static final String VOLUME_UNIT = "volumeUnit";
    /** Attribute key of the minutes without a position after which a device counts as inactive. */
    public static final String DEVICE_INACTIVE_TIME = "deviceInactiveTime";

    private boolean registration;
    private boolean readonly;
    private boolean deviceReadonly;
    private boolean limitCommands;
    private boolean forceSettings;
    private boolean twelveHourFormat;
    private String map;
    private String bingKey;
    private String mapUrl;
    private double latitude;
    private double longitude;
    private int zoom;
    private String coordinateFormat;
    private String announcement;

    public boolean getRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean getDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public boolean getLimitCommands() {
        return limitCommands;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public boolean getForceSettings() {
        return forceSettings;
    }

    public void setForceSettings(boolean forceSettings) {
        this.forceSettings = forceSettings;
    }

    public boolean getTwelveHourFormat() {
        return twelveHourFormat;
    }

    public void setTwelveHourFormat(boolean twelveHourFormat) {
        this.twelveHourFormat = twelveHourFormat;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getBingKey() {
        return bingKey;
    }

    public void setBingKey(String bingKey) {
        this.bingKey = bingKey;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
    }

    public String getAnnouncement() {
        return announcement;
    }
}
