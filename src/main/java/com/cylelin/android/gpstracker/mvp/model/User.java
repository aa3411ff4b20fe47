package com.cylelin.android.gpstracker.mvp.model;

/**
 * A user of the tracking server. Besides the usual account fields it carries the reseller
 * fields: whether the account is prepaid (then creating or renewing users and devices costs
 * points), its point balances, whether it is a distributor, its expiry and its user and device
 * limits. Settings such as units, time zone and "ui.*" switches are attributes.
 */
public class User extends ExtendedModel {

    private String name;
    private String username;
    private String email;
    private String phone;
    private String password;
    private String token;
    private boolean readonly;
    private boolean deviceReadonly;
    private boolean administrator;
    private boolean distributor;
    private boolean disabled;
    private boolean limitCommands;
    private boolean prepaid;
    private boolean twelveHourFormat;
    private String map;
    private String coordinateFormat;
    private double latitude;
    private double longitude;
    private int zoom;
    private int deviceLimit;
    private int userLimit;
    private long userMaidenPoints;
    private long userRevivalPoints;
    private long deviceMaidenPoints;
    private long deviceRevivalPoints;
    private q.c.a.b creationTime;
    private q.c.a.b expirationTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Session token, sent as "x-auth-token" on downloads.
     */
    public String getToken() {
        return token;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isDeviceReadonly() {
        return deviceReadonly;
    }

    public void setDeviceReadonly(boolean deviceReadonly) {
        this.deviceReadonly = deviceReadonly;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public boolean isDistributor() {
        return distributor;
    }

    public void setDistributor(boolean distributor) {
        this.distributor = distributor;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isLimitCommands() {
        return limitCommands;
    }

    public void setLimitCommands(boolean limitCommands) {
        this.limitCommands = limitCommands;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public boolean isTwelveHourFormat() {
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

    public String getCoordinateFormat() {
        return coordinateFormat;
    }

    public void setCoordinateFormat(String coordinateFormat) {
        this.coordinateFormat = coordinateFormat;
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

    /**
     * The user's map zoom; 0 means none set.
     */
    public int getZoom() {
        return zoom;
    }

    /**
     * The user's map zoom, or defaultZoom when none is set.
     */
    public int getZoom(int defaultZoom) {
        return zoom > 0 ? zoom : defaultZoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    /**
     * Points left for creating users.
     */
    public long getUserMaidenPoints() {
        return userMaidenPoints;
    }

    /**
     * Points left for renewing users.
     */
    public long getUserRevivalPoints() {
        return userRevivalPoints;
    }

    /**
     * Points left for creating devices.
     */
    public long getDeviceMaidenPoints() {
        return deviceMaidenPoints;
    }

    /**
     * Points left for renewing devices.
     */
    public long getDeviceRevivalPoints() {
        return deviceRevivalPoints;
    }

    public q.c.a.b getCreationTime() {
        return creationTime;
    }

    /**
     * When the account expires; null when it does not.
     */
    public q.c.a.b getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(q.c.a.b expirationTime) {
        this.expirationTime = expirationTime;
    }
}
