/*
 * Turns report filter state held in fields into report requests and routes each response to a
 * ReportView method. Setters and reset fill or clear the fields. Each load method pushes the
 * fields it uses onto the ReportsRequest, calls view.showLoading, asks the service for one report
 * type and hands the request an observer built for that type. The observer is also stored in
 * disposable so cancelRequest can stop it. Most observers choose a view method from whether a list
 * came back and from which of deviceIds and groupIds was non-empty when the request was sent. The
 * fields keep their values across loads until reset.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.utils.ListUtils;

import i.c.i_2;
import i.c.t.b;
import s.r_2;

import java.util.List;

public class ReportPresenter{
    /**
     * Holds the observer of the latest load. Every load method overwrites it, so cancelRequest
     * reaches only the most recent request, not an earlier one still running.
     */
    private b disposable;
    private final ReportsRequest service;
    private ReportView view;
    /**
     * When both deviceIds and groupIds are non-empty, the snapshotting observers take the device
     * branch, because they test deviceIds first.
     */
    private List<Long> deviceIds;
    private List<Long> groupIds;
    private List<String> attributeNames;
    /**
     * These four values go to the service under other names: filter as from, sortOrder as to,
     * timeZone as period and includeAddress as daily.
     */
    private String filter;
    private String sortOrder;
    private String timeZone;
    private boolean includeAddress;

    public ReportPresenter(ReportsRequest service) {
        this.service = service;
    }

    /**
     * Every observer reads deviceIds and groupIds as they were when the request was sent, not when
     * the response arrives. Calling a setter or reset while a request is in flight does not change
     * which view method gets the list.
     */
    private NetworkErrorObserver<r_2<List<StopReport>>> stopsObserver() {
        // Only the list references are captured, not their contents. If the caller empties the
        // same list in place before the reply arrives, the routing still changes.
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<StopReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<StopReport>> outcome) {
                // When outcome.a() returns null there is no list to display, so the view gets a
                // fixed success message and no list method is called.
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    // For example, with deviceIds [3] and groupIds [7], the reply goes here and
                    // not to showStopSearch.
                    view.showStops(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showStopSearch(outcome.a());
                } else {
                    // Reached when both captured lists are null or empty, which includes any
                    // request sent after reset.
                    view.showStopPage(outcome.a());
                }
            }
        };
    }

    /**
     * Uses the same snapshot and null check as stopsObserver, but with different targets: devices
     * go to showSummaries, groups to showSummaryPage, and neither to showSummarySearch.
     */
    private NetworkErrorObserver<r_2<List<SummaryReport>>> summaryObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<SummaryReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<SummaryReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showSummaries(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showSummaryPage(outcome.a());
                } else {
                    view.showSummarySearch(outcome.a());
                }
            }
        };
    }

    /**
     * Devices route to showTrips, groups to showTripPage, and neither to showTripSearch.
     */
    private NetworkErrorObserver<r_2<List<TripReport>>> tripsObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<TripReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<TripReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showTrips(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showTripPage(outcome.a());
                } else {
                    view.showTripSearch(outcome.a());
                }
            }
        };
    }

    /**
     * No ids are captured because any non-null list goes to showUserDeviceReports, whatever the
     * filters were.
     */
    private NetworkErrorObserver<r_2<List<UserAndDeviceBaseReport>>> userDevicesObserver() {
        return new NetworkErrorObserver<r_2<List<UserAndDeviceBaseReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<UserAndDeviceBaseReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else {
                    view.showUserDeviceReports(outcome.a());
                }
            }
        };
    }

    /**
     * Devices route to showAcDurationSearch, groups to showAcDurations, and neither to
     * showAcDurationPage.
     */
    private NetworkErrorObserver<r_2<List<AcDurationReport>>> acDurationObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<AcDurationReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<AcDurationReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showAcDurationSearch(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showAcDurations(outcome.a());
                } else {
                    view.showAcDurationPage(outcome.a());
                }
            }
        };
    }

    /**
     * Like userDevicesObserver, this ignores the filters: any non-null list goes to
     * showDeviceReports.
     */
    private NetworkErrorObserver<r_2<List<DeviceBaseReport>>> deviceObserver() {
        return new NetworkErrorObserver<r_2<List<DeviceBaseReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<DeviceBaseReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else {
                    view.showDeviceReports(outcome.a());
                }
            }
        };
    }

    /**
     * Devices route to showEventSearch, groups to showEvents, and neither to showEventPage.
     */
    private NetworkErrorObserver<r_2<List<Event>>> eventsObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<Event>>>(view) {
            @Override
            public void onSuccess(r_2<List<Event>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showEventSearch(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showEvents(outcome.a());
                } else {
                    view.showEventPage(outcome.a());
                }
            }
        };
    }

    /**
     * Devices route to showIgnitionPage, groups to showIgnitionSearch, and neither to
     * showIgnitionReports.
     */
    private NetworkErrorObserver<r_2<List<IgnitionDurationReport>>> ignitionObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<IgnitionDurationReport>>>(view) {
            @Override
            public void onSuccess(r_2<List<IgnitionDurationReport>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showIgnitionPage(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showIgnitionSearch(outcome.a());
                } else {
                    view.showIgnitionReports(outcome.a());
                }
            }
        };
    }

    /**
     * Shared by loadPositions and loadRoutePositions, so both position requests land on the same
     * view methods: devices on showReportPage, groups on showPositionPage, and neither on
     * showReportPositions.
     */
    private NetworkErrorObserver<r_2<List<Position>>> positionsObserver() {
        final List<Long> sentDeviceIds = deviceIds;
        final List<Long> sentGroupIds = groupIds;
        return new NetworkErrorObserver<r_2<List<Position>>>(view) {
            @Override
            public void onSuccess(r_2<List<Position>> outcome) {
                if (outcome.a() == null) {
                    view.showMessage("Success", "Report sent successfully.");
                } else if (ListUtils.isNotEmpty(sentDeviceIds)) {
                    view.showReportPage(outcome.a());
                } else if (ListUtils.isNotEmpty(sentGroupIds)) {
                    view.showPositionPage(outcome.a());
                } else {
                    view.showReportPositions(outcome.a());
                }
            }
        };
    }

    /**
     * Of the load methods, only loadEvents sends attributeNames to the service.
     */
    public void setAttributeNames(List<String> attributeNames) {
        this.attributeNames = attributeNames;
    }

    /**
     * Must be called before any load, because each load calls view.showLoading, which throws
     * NullPointerException while view is null.
     */
    public void setView(ReportView view) {
        this.view = view;
    }

    /**
     * The fields are pushed to the service before the report call, and acDurationObserver captures
     * the id lists in the same call. Setter calls made afterwards therefore affect neither this
     * request nor the routing of its reply.
     */
    public void loadAcDurations(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setPeriod(timeZone);
        service.setDaily(includeAddress);
        view.showLoading();
        // The request is wrapped by H and U with the two static arguments shown. V then receives
        // the observer, which is stored in disposable in the same expression.
        i_2<r_2<List<AcDurationReport>>> req = service.getAcDurationReports(deviceId);
        i_2<r_2<List<AcDurationReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = acDurationObserver());
    }

    /**
     * mode, deviceId and daily go to getDeviceReports as arguments, while includeAddress still
     * goes to setDaily, so the service receives both values.
     */
    public void loadDeviceBases(String mode, long deviceId, boolean daily) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setPeriod(timeZone);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<DeviceBaseReport>>> req = service.getDeviceReports(mode, deviceId, daily);
        i_2<r_2<List<DeviceBaseReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = deviceObserver());
    }

    /**
     * Sends attributeNames but no period, so timeZone has no effect on event requests.
     */
    public void loadEvents(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setAttributeNames(attributeNames);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<Event>>> req = service.getEvents(deviceId);
        i_2<r_2<List<Event>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = eventsObserver());
    }

    public void loadIgnitionDurations(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setPeriod(timeZone);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<IgnitionDurationReport>>> req = service.getIgnitionDurationReports(deviceId);
        i_2<r_2<List<IgnitionDurationReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = ignitionObserver());
    }

    /**
     * Calls getPositionReports and sends no period.
     */
    public void loadPositions(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<Position>>> req = service.getPositionReports(deviceId);
        i_2<r_2<List<Position>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = positionsObserver());
    }

    /**
     * Differs from loadPositions only in calling getPositionsReport. Its reply goes through the
     * same positionsObserver routing.
     */
    public void loadRoutePositions(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<Position>>> req = service.getPositionsReport(deviceId);
        i_2<r_2<List<Position>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = positionsObserver());
    }

    public void loadStops(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<StopReport>>> req = service.getStopReports(deviceId);
        i_2<r_2<List<StopReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = stopsObserver());
    }

    /**
     * Takes a mode string instead of a device id. Every filter field, timeZone included, is pushed
     * before the request.
     */
    public void loadSummaries(String mode) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setPeriod(timeZone);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<SummaryReport>>> req = service.getSummaryReports(mode);
        i_2<r_2<List<SummaryReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = summaryObserver());
    }

    public void loadTrips(String deviceId) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<TripReport>>> req = service.getTripReports(deviceId);
        i_2<r_2<List<TripReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = tripsObserver());
    }

    /**
     * userId and daily go to getUserAndDeviceReports as arguments, alongside the field values
     * pushed to the service.
     */
    public void loadUserDevices(String deviceId, long userId, boolean daily) {
        service.setDeviceIds(deviceIds);
        service.setGroupIds(groupIds);
        service.setFrom(filter);
        service.setTo(sortOrder);
        service.setPeriod(timeZone);
        service.setDaily(includeAddress);
        view.showLoading();
        i_2<r_2<List<UserAndDeviceBaseReport>>> req = service.getUserAndDeviceReports(deviceId, userId, daily);
        i_2<r_2<List<UserAndDeviceBaseReport>>> observable = req.H(i.c.s.b.a.a())
                .U(i.c.z.a.b());
        observable.V(this.disposable = userDevicesObserver());
    }

    /**
     * Does nothing before the first load, or when g() on the stored observer returns true.
     * Otherwise it calls f() on it.
     */
    public void cancelRequest() {
        if (this.disposable != null && !this.disposable.g()) {
            this.disposable.f();
        }
    }

    /**
     * After reset, the next load sends null for every filter and false for daily, and its observer
     * takes the neither-list branch. The view and service are kept.
     */
    public void reset() {
        this.deviceIds = null;
        this.groupIds = null;
        this.attributeNames = null;
        this.filter = null;
        this.sortOrder = null;
        this.timeZone = null;
        this.includeAddress = false;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIncludeAddress(boolean includeAddress) {
        this.includeAddress = includeAddress;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

}
