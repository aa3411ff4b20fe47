/*
 * Holds shared report filters and forwards them to the ApiService report calls: device and group
 * ids, a from/to range, a daily flag, a period and attribute names. Each getter takes the report
 * url from the caller, and every result is passed through s.r_2.wrap. Which stored fields a call
 * uses varies. The period goes only to the AC duration, ignition duration and summary reports, and
 * attributeNames goes only to getEvents.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class ReportsRequest {

    private ApiService api;
    private List<Long> deviceIds;
    private String from;
    private String to;
    private List<Long> groupIds;
    private boolean daily;
    private String period;
    private List<String> attributeNames;

    public ReportsRequest(ApiService api) {
        this.api = api;
    }

    /**
     * Uses userId and loadingView from the arguments plus the stored daily, from and to values.
     * deviceIds and groupIds are not sent.
     */
    public i.c.i_2<s.r_2<List<DeviceBaseReport>>> getDeviceReports(String url, long userId, boolean loadingView) {
        return s.r_2.wrap(api.getDeviceBaseReports(url, userId, daily, loadingView, from, to));
    }

    public i.c.i_2<s.r_2<List<AcDurationReport>>> getAcDurationReports(String url) {
        return s.r_2.wrap(api.getAcDurationReport(url, deviceIds, groupIds, daily, from, to, period));
    }

    public i.c.i_2<s.r_2<List<Event>>> getEvents(String url) {
        return s.r_2.wrap(api.getEvents(url, deviceIds, groupIds, attributeNames, daily, from, to));
    }

    public i.c.i_2<s.r_2<List<IgnitionDurationReport>>> getIgnitionDurationReports(String url) {
        return s.r_2.wrap(api.getIgnitionDurationReport(url, deviceIds, groupIds, daily, from, to, period));
    }

    public i.c.i_2<s.r_2<List<Position>>> getPositionReports(String url) {
        return s.r_2.wrap(api.getPositionsReport(url, deviceIds, groupIds, daily, from, to));
    }

    /**
     * Makes the same api.getPositionsReport call, with the same arguments, as getPositionReports.
     */
    public i.c.i_2<s.r_2<List<Position>>> getPositionsReport(String url) {
        return s.r_2.wrap(api.getPositionsReport(url, deviceIds, groupIds, daily, from, to));
    }

    public i.c.i_2<s.r_2<List<StopReport>>> getStopReports(String url) {
        return s.r_2.wrap(api.getStopReport(url, deviceIds, groupIds, daily, from, to));
    }

    public i.c.i_2<s.r_2<List<SummaryReport>>> getSummaryReports(String url) {
        return s.r_2.wrap(api.getSummaryReport(url, deviceIds, groupIds, daily, from, to, period));
    }

    public i.c.i_2<s.r_2<List<TripReport>>> getTripReports(String url) {
        return s.r_2.wrap(api.getTripReport(url, deviceIds, groupIds, daily, from, to));
    }

    public i.c.i_2<s.r_2<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String url, long userId, boolean loadingView) {
        return s.r_2.wrap(api.getUserAndDeviceReport(url, userId, daily, loadingView, from, to));
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * The string is stored as given with no date formatting, unlike setDateRange in the positions
     * requests. Every report call in this class sends it as the start bound.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
    }
}
