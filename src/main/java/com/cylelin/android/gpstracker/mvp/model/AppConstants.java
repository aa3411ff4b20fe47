package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

/**
 * The server address and the app's tunables.
 * <p>
 * SERVER_URL holds no address of its own: GPSTrackerApplication sets it at start from the stored
 * setting (SessionStorage.getServerUrl), and the login screen sets it when the user enters
 * another server. Retrofit only accepts a base URL ending in "/", so setServerUrl adds a missing
 * one.
 * <p>
 * The other values come from the attributes of the last Server given to setServer, under the
 * keys below, with a default when the server is unknown or lacks the key.
 */
public class AppConstants {

    /**
     * Base URL of the tracking server's API, e.g. "https://name.example/api/".
     */
    public static String SERVER_URL;

    private static final String FETCH_LATEST_POSITION_INTERVAL = "fetchLatestPositionInterval";
    private static final String FETCH_LATEST_POSITION_INTERVAL_DURING_ERROR = "fetchLatestPositionIntervalDuringError";
    private static final String FETCH_DEVICE_POSITION_HISTORY_INTERVAL = "fetchDevicePositionHistoryInterval";
    private static final String DEFAULT_MOVING_MAP_MARKER_ANIMATION_TIME = "defaultMovingMapMarkerAnimationTime";
    private static final String CHANGE_ZOOM_THRESHOLD_DELAY_TIME_DURING_PLAYBACK = "changeZoomThresholdDelayTimeDuringPlayback";
    private static final String DEFAULT_MAP_ZOOM = "defaultMapZoom";
    private static final String RAPID_SPEED_DEFAULT_ZOOM = "rapidSpeedDefaultZoom";
    private static final String DEVICE_DELETE_RESTRICTION_DAYS_FOR_PREPAID_USER = "deviceDeleteRestrictionDaysForPrepaidUser";
    private static final String SHARE_LIVE_LOCATION = "shareLiveLocation";

    private static Server server;
    /**
     * The device models the server supports, with their ports, as last loaded.
     */
    private static List<ModelWithPort> modelWithPortList;

    public static void setServerUrl(String serverUrl) {
        if (serverUrl != null && !serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        SERVER_URL = serverUrl;
    }

    /**
     * Null forgets the server, so the defaults apply again.
     */
    public static void setServer(Server server) {
        AppConstants.server = server;
    }

    public static List<ModelWithPort> getModelWithPortList() {
        return modelWithPortList;
    }

    public static void setModelWithPortList(List<ModelWithPort> modelWithPortList) {
        AppConstants.modelWithPortList = modelWithPortList;
    }

    /**
     * The server attribute as text, e.g. getStringValue(Server.SPEED_UNIT, "kmh").
     */
    public static String getStringValue(String key, String defaultValue) {
        Object value = getServerAttribute(key);
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * The server attribute as a whole number; text that is not a number gives the default.
     */
    public static Long getLongValue(String key, Long defaultValue) {
        Object value = getServerAttribute(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Seconds between two requests for a device's latest position.
     */
    public static long getFetchLatestPositionInterval() {
        return getLongValue(FETCH_LATEST_POSITION_INTERVAL, 10L);
    }

    /**
     * Seconds to wait before asking again after a failed position request.
     */
    public static long getFetchLatestPositionIntervalDuringError() {
        return getLongValue(FETCH_LATEST_POSITION_INTERVAL_DURING_ERROR, 30L);
    }

    /**
     * Days back from now where a custom history range starts.
     */
    public static int getFetchDevicePositionHistoryInterval() {
        return getLongValue(FETCH_DEVICE_POSITION_HISTORY_INTERVAL, 1L).intValue();
    }

    /**
     * Milliseconds a live marker takes to move to its new position.
     */
    public static long getDefaultMovingMapMarkerAnimationTime() {
        return getLongValue(DEFAULT_MOVING_MAP_MARKER_ANIMATION_TIME, 1800L);
    }

    /**
     * Playback steps shorter than this many milliseconds zoom out to getRapidSpeedDefaultZoom.
     * The playback speeds step 1800, 1400, 1000, 600 and 100 ms, so the two fastest zoom out.
     */
    public static long getChangeZoomThresholdDelayTimeDuringPlayback() {
        return getLongValue(CHANGE_ZOOM_THRESHOLD_DELAY_TIME_DURING_PLAYBACK, 1000L);
    }

    /**
     * Map zoom for users without a zoom of their own.
     */
    public static int getDefaultMapZoom() {
        return getLongValue(DEFAULT_MAP_ZOOM, 15L).intValue();
    }

    public static int getRapidSpeedDefaultZoom() {
        return getLongValue(RAPID_SPEED_DEFAULT_ZOOM, 13L).intValue();
    }

    /**
     * A prepaid manager may delete a device only this many days after it expired.
     */
    public static int getDeviceDeleteRestrictionDaysForPrepaidUser() {
        return getLongValue(DEVICE_DELETE_RESTRICTION_DAYS_FOR_PREPAID_USER, 30L).intValue();
    }

    /**
     * Whether the share button offers a live-location link (else a one-off location), on unless
     * the server's "shareLiveLocation" attribute is false.
     */
    public static boolean shareLiveLocationIsEnabled() {
        Object value = getServerAttribute(SHARE_LIVE_LOCATION);
        return value == null || Boolean.parseBoolean(value.toString());
    }

    private static Object getServerAttribute(String key) {
        if (server == null) {
            return null;
        }
        return server.getAttributes().get(key);
    }
}
