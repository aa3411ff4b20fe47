/*
 * Android screen where the user picks a report type, a time interval and event filters, then shows
 * the report as a list, requests it in spreadsheet form after confirming the user's email, or
 * downloads it as an .xlsx file. onCreate injects the user and presenters, collects the device ids
 * from the launching intent, the dashboard's device positions or all device ids, and then builds
 * the event chips and the report-type spinner. Button clicks set isDownload and isEmail and call
 * generateReport, which checks dateInterval and branches on reportType to a ReportPresenter load
 * method or to downloadReport. Presenter results return through the ReportView show* callbacks,
 * which sort rows and pass them to showReportList. Download callbacks from Fetch funnel into
 * handleDownloadProgress and the progressDialog2 dialog.
 */
package com.cylelin.android.gpstracker;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.g.e.a;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerReportComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.DeviceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.adapters.ReportQuickAdapter;
import com.cylelin.android.gpstracker.utils.AcDurationComparator;
import com.cylelin.android.gpstracker.utils.DateFormatter;
import com.cylelin.android.gpstracker.utils.DialogType;
import com.cylelin.android.gpstracker.utils.DurationComparator;
import com.cylelin.android.gpstracker.utils.EventComparator;
import com.cylelin.android.gpstracker.utils.ListJoiner;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.ColorHelper;
import com.cylelin.android.gpstracker.utils.ReportTypeSpinner;
import com.cylelin.android.gpstracker.utils.StopReportComparator;
import com.cylelin.android.gpstracker.utils.SummaryReportComparator;
import com.cylelin.android.gpstracker.utils.TimeSpinnerHelper;
import com.cylelin.android.gpstracker.utils.TripReportComparator;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UpdateCallbacks;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import q.c.a.i_2;

/**
 * Acts as the view for five presenters and as the Fetch listener, so many interface callbacks are
 * empty because this screen has no use for them. Presenter loading uses the inherited
 * progressDialog, and downloads use the separate progressDialog2.
 */
public class ReportActivity extends FragmentHostActivity implements NotificationListView, DeviceListView, GroupListView, ReportView, PlaybackView, FetchListener, BaseFormActivity.DateTimeIntervalListener {

    /**
     * Injected fields are filled by the ReportComponent built in onCreate and stay null until
     * inject(this) runs, so nothing may touch them earlier in onCreate.
     */
    @Inject
    public User user;
    @Inject
    public NotificationListPresenter devicePresenter;
    @Inject
    public DeviceListPresenter positionPresenter;
    @Inject
    public GroupListPresenter groupPresenter;
    @Inject
    public PlaybackPresenter eventPresenter;
    @Inject
    public ReportPresenter reportPresenter;
    @Inject
    public f_2 jsonParser;
    @Inject
    public AppStates appStates;
    @BindView(R.id.chipCloud_events)
    ChipCloud eventsChipCloud;
    @BindView(R.id.chipCloud_events_select)
    ChipCloud eventsSelectionChipCloud;
    @BindView(R.id.events_filter_sheet)
    NestedScrollView events_filter_sheet;
    @BindView(R.id.eventFilter)
    ImageView eventFilter;
    @BindView(R.id.report_materialSpinner)
    MaterialSpinner reportMaterialSpinner;
    @BindView(R.id.time_materialSpinner)
    MaterialSpinner timeMaterialSpinner;
    @BindView(R.id.report_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    Button view;
    /**
     * Interval chosen through the time spinner or the range picker; null until one is chosen, and
     * generateReport refuses to run while it is null.
     */
    CustomDateTimeInterval dateInterval;
    @BindView(R.id.download)
    Button download;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Controls the event filter sheet; created in onCreate from events_filter_sheet, so it exists
     * only after ButterKnife binding.
     */
    BottomSheetBehavior bottomSheet;
    /**
     * Rebuilt on every report result; onDateTimeIntervalSelected clears its rows, and it stays
     * null until the first result arrives.
     */
    ReportQuickAdapter reportAdapter;
    /**
     * Devices known in full, either one from the intent or those from the dashboard; empty when
     * only ids are available.
     */
    private final List<Device> devices = new ArrayList<>();
    /**
     * Id-to-device lookup refilled from devices in showReportList, used by the adapter and by
     * showPlaybackPositions; it has no entries when devices is empty.
     */
    private final HashMap<Long, Device> deviceMap = new HashMap<>();
    /**
     * Set false when no Device objects were available, and passed to ReportTypeSpinner.
     */
    private boolean hasDeviceList = true;
    /**
     * Ids sent with every report; filled once in onCreate and never changed afterwards.
     */
    private final List<Long> deviceIds = new ArrayList<>();
    /**
     * Raw event type names, not display labels, currently chosen in the chip cloud; used as
     * attribute names or URL parameters for the Event report.
     */
    Set<String> selectedEventTypes = new HashSet<>();
    private String reportType;
    /**
     * The download started most recently. onResume, onDestroy, the error dialog and
     * handleDownloadProgress all look it up, so it stays null until the first download.
     */
    private Request request;
    private Fetch fetcher;
    /**
     * Dialog for downloads only, separate from the inherited progressDialog used by presenter
     * loading.
     */
    private SweetAlertDialog progressDialog2;
    /**
     * Set by the button handlers before generateReport, and decides whether each report case
     * downloads a file or loads rows.
     */
    private boolean isDownload;
    /**
     * True only after the user confirms the email dialog. It switches the content type to the
     * spreadsheet MIME type and is passed to setIncludeAddress.
     */
    private boolean isEmail;
    /**
     * Gate for the download button, set by requestStoragePermission on older SDKs or by
     * onRequestPermissionsResult.
     */
    private boolean hasStoragePermission;

    /**
     * Builds a new spinner helper each time the report type changes, because the helper receives
     * reportType.contains("Summary"), which is true for both "Summary (Days)" and "Summary
     * Report". reportType must therefore be non-null before this runs.
     */
    private void setupTimeSpinner() {
        new TimeSpinnerHelper(timeMaterialSpinner, new TimeSpinnerHelper.TimeSpinnerListener() {
            @Override
            public void onIntervalSelected(CustomDateTimeInterval customInterval) {
                // A preset interval goes through the same path as a picker result, so both clear
                // old rows the same way.
                onDateTimeIntervalSelected(customInterval);
            }

            @Override
            public void onCustomRangeSelected() {
                // A custom range opens the picker; its result comes back through onActivityResult
                // and onDateRangeResult.
                openDateTimeRangePicker(new q.c.a.b().Z(AppConstants.getFetchDevicePositionHistoryInterval()));
            }
        }, UnitFormatter.getUserTimeZone(user), reportType.contains("Summary"), true);
    }

    /**
     * Dismisses the confirmation first, then marks the request as email so generateReport chooses
     * the spreadsheet content type and sets includeAddress to true.
     */
    private void onEmailConfirmed(SweetAlertDialog d) {
        d.dismiss();
        isEmail = true;
        generateReport();
    }

    /**
     * Used as the Fetch enqueue success callback, replacing the field with the Request object that
     * callback passes in.
     */
    private void setRequest(Request c) {
        request = c;
    }

    /**
     * Enqueue failure path: closes the download dialog before showing the error dialog so the two
     * do not overlap.
     */
    private void onFetchError(com.tonyodev.fetch2.Error error) {
        hideProgressDialog();
        showDownloadError(error);
    }

    /**
     * Callback from ReportTypeSpinner. The hide flag removes the View button for report types the
     * spinner marks as not viewable, and the event filter icon appears only for the "Event" type.
     */
    private void setReportType(String type, boolean hide) {
        reportType = type;
        setupTimeSpinner();
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
        eventFilter.setVisibility(reportType.equals("Event") ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback from fetcher.y in onResume; a null download means nothing is tracked, so no
     * progress is shown.
     */
    private void handleDownloadUpdate(Download download) {
        if (download != null) {
            updateProgress(download.F0());
        }
    }

    /**
     * Item click handler for every report list. Only Event rows with a non-zero position id act:
     * they ask eventPresenter for that single position, and showPlaybackPositions then opens the
     * map.
     */
    private void onEventItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object object = adapter.getData().get(position);
        if (object.getClass().equals(Event.class)) {
            Event item = ((Event) object);
            if (item.getPositionId() != 0) {
                eventPresenter.setUser(user);
                List<Long> positionIds = new ArrayList<>();
                positionIds.add(item.getPositionId());
                eventPresenter.loadPositionsByIds(positionIds);
            }
        }
    }

    /**
     * Selects chip indices 0 through len-1; the caller passes the number of event chips.
     */
    private void selectChips(int len) {
        for (int i = 0; i < len; i++) {
            eventsChipCloud.setSelectedChip(i);
        }
    }

    /**
     * Empties the chosen types, then cycles the cloud's mode through NONE back to MULTI so it
     * accepts multiple selections again.
     */
    private void clearChipSelection() {
        selectedEventTypes.clear();
        eventsChipCloud.setMode(ChipCloud.Mode.NONE);
        eventsChipCloud.setMode(ChipCloud.Mode.MULTI);
    }

    /**
     * Shared by every report result. It refreshes deviceMap from devices so the adapter can show
     * device details, builds a new adapter with the given row layout, and wires item clicks to
     * onEventItemClicked.
     */
    private <T> void showReportList(List<T> data, int layoutResId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (Device mDevice : devices) {
            deviceMap.put(mDevice.getId(), mDevice);
        }
        reportAdapter = new ReportQuickAdapter<>(data, user, layoutResId, deviceMap);
        reportAdapter.setOnItemClickListener(this::onEventItemClicked);
        reportAdapter.openLoadAnimation();
        recyclerView.setAdapter(reportAdapter);
    }

    /**
     * Sets the title to "Downloading" for QUEUED or ADDED, and for DOWNLOADING or COMPLETED only
     * when progress is -1. For example, DOWNLOADING with progress 40 returns without changing the
     * title. Every other status also returns without a change.
     */
    private void updateDownloadStatus(final Status status, final int progress) {
        switch (status) {
            case QUEUED:
            case ADDED:
                break;
            case DOWNLOADING:
            case COMPLETED:
                if (progress == -1) {
                    break;
                }
                return;
            default:
                return;
        }
        updateProgressMessage("Downloading");
    }

    /**
     * Non-cancelable, so only hideProgressDialog closes it. A new dialog replaces the field on
     * each download.
     */
    private void showProgressDialog() {
        progressDialog2 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog2.getProgressHelper().setBarColor(a.d(this, R.color.colorAccent));
        progressDialog2.setTitleText("Please wait...");
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    /**
     * The dialog's onStop callback passes request.g() to fetcher.B; request must be non-null here,
     * which holds because the dialog appears only after downloadReport has set it.
     */
    private void showDownloadError(com.tonyodev.fetch2.Error error) {
        showCustomDialog("Download Failed: ErrorCode: " + error, "Retry", null,
                "Cancel", false, 0, new UpdateCallbacks() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        fetcher.B(request.g());
                    }

                    @Override
                    public void onReset() {

                    }
                }, DialogType.ERROR);
    }

    /**
     * Acts only when request.g() equals download.g(), so callbacks for any other download in the
     * same Fetch instance are ignored. When error is non-null, it closes the progress dialog and
     * shows the error taken from download.Q1().
     */
    private void handleDownloadProgress(Download download, long downloadedBytesPerSecond, long timeRemaining, com.tonyodev.fetch2.Error error) {
        if (request.g() == download.g()) {
            updateDownloadStatus(download.o(), download.F0());
            if (error != null) {
                hideProgressDialog();
                showDownloadError(download.Q1());
            }
        }
    }

    /**
     * On API 23 and above, permission is requested at runtime with request code 100, which
     * onRequestPermissionsResult checks. Older SDKs grant it at install, so the flag is set
     * directly.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            hasStoragePermission = true;
        }
    }

    /**
     * Hides the sheet and clears isDownload. The check on user.getEmail() decides between asking
     * the user to confirm the address, which leads to onEmailConfirmed and generateReport, and
     * explaining that the address must be corrected. The invalid branch also resets isEmail.
     */
    private void checkEmailAndSend() {
        collapseBottomSheet();
        isDownload = false;
        if (f.a.a.g_2.a(false).b(user.getEmail())) {
            showCancelableDialog("Confirm Email Id?", "Your email: "
                    + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", this::onEmailConfirmed);
        } else {
            isEmail = false;
            showDialog("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    /**
     * Saves into the download directory from BaseFormActivity. The x-auth-token header carries
     * user.getToken(), and Accept asks for the xlsx MIME type. The progress dialog opens before
     * enqueueing so failures from onFetchError have a dialog to close.
     */
    private void downloadReport(String url, String fileNamePlusExtension) {
        final String filePath = BaseFormActivity.getDownloadDirectory(this) + fileNamePlusExtension;
        request = new Request(url, filePath);
        request.a("Accept", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        request.a("x-auth-token", user.getToken());
        showProgressDialog();
        fetcher.A(request, request -> setRequest(request), error -> onFetchError(error));
    }

    /**
     * Validation stops early on a missing interval, on from later than to, or on an i_2 span check
     * greater than 31, which shows the one-month warning. After that the presenter is reset before
     * its parameters are set, so values from a previous report do not carry over.
     */
    private void generateReport() {
        if (dateInterval == null) {
            showWarningToast("Start and end time not selected");
            return;
        }

        if (dateInterval.getFrom().i() > dateInterval.getTo().i()) {
            showErrorToast("From date is larger than To date!");
            return;
        } else if (new i_2(dateInterval.getFrom(), dateInterval.getTo()).g() > 31) {
            showWarningToast("Dates difference can't be more than 1 month");
            return;
        }
        q.c.a.b startTime = dateInterval.getFrom();
        q.c.a.b endTime = dateInterval.getTo();
        reportPresenter.reset();
        reportPresenter.setDeviceIds(deviceIds);
        // The start time goes to setFilter and the end time to setSortOrder, both formatted with
        // DateFormatter.
        reportPresenter.setFilter(DateFormatter.format(startTime));
        reportPresenter.setSortOrder(DateFormatter.format(endTime));
        reportPresenter.setIncludeAddress(isEmail);
        // Email requests use the spreadsheet MIME type; viewing in the app uses JSON.
        String contentType = isEmail ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/json";
        setActionBarTitle(reportType);
        switch (reportType) {
            case "Summary (Days)":
                if (isDownload) {
                    String fileNameSummary = buildFileName("summary-day");
                    // "Summary (Days)" uses the same summary endpoint with "&timeSlot=day"
                    // appended. The view path passes "day" to setTimeZone, and "Summary Report"
                    // passes null.
                    String downloadUrl = buildReportUrl("summary",
                            startTime, endTime, deviceIds) + "&timeSlot=day";
                    downloadReport(downloadUrl, fileNameSummary);
                } else {
                    reportPresenter.setTimeZone("day");
                    reportPresenter.loadSummaries(contentType);
                }
                break;
            case "Summary Report":
                if (isDownload) {
                    String fileNameSummary = buildFileName("summary");
                    String downloadUrl = buildReportUrl("summary",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrl, fileNameSummary);
                } else {
                    reportPresenter.setTimeZone(null);
                    reportPresenter.loadSummaries(contentType);
                }
                break;
            case "Ignition Report":
                if (isDownload) {
                    String fileNameIgnition = buildFileName("ignition");
                    String downloadUrl = buildReportUrl("ignitionDuration",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrl, fileNameIgnition);
                } else {
                    reportPresenter.setTimeZone(null);
                    reportPresenter.loadIgnitionDurations(contentType);
                }
                break;
            case "AC Report":
                if (isDownload) {
                    String fileNameAc = buildFileName("ac");
                    String downloadUrlAc = buildReportUrl("acDuration",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrlAc, fileNameAc);
                } else {
                    reportPresenter.setTimeZone(null);
                    reportPresenter.loadAcDurations(contentType);
                }
                break;
            case "Event":
                // Copies the chosen set so later chip changes do not alter this request. Download
                // joins the types into extra query parameters after '&', while viewing passes them
                // to setAttributeNames.
                final List<String> entries = new ArrayList<>(selectedEventTypes);
                if (isDownload) {
                    String fileNameEvents = buildFileName("events");
                    String downloadUrlEvents = buildReportUrl("events",
                            startTime, endTime, deviceIds) + '&' + ListJoiner.joinEventTypes(entries, "&");
                    downloadReport(downloadUrlEvents, fileNameEvents);
                } else {
                    reportPresenter.setAttributeNames(entries);
                    reportPresenter.loadEvents(contentType);
                }
                break;
            case "Stop Report":
                if (isDownload) {
                    String fileNameStops = buildFileName("stops");
                    String downloadUrlStops = buildReportUrl("stops",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrlStops, fileNameStops);
                } else {
                    reportPresenter.loadStops(contentType);
                }
                break;
            case "Trip Report":
                if (isDownload) {
                    String fileNameTrips = buildFileName("trips");
                    String downloadUrlTrips = buildReportUrl("trips",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrlTrips, fileNameTrips);
                } else {
                    reportPresenter.loadTrips(contentType);
                }
                break;
            case "Position Report":
                if (isDownload) {
                    String fileNamePositions = buildFileName("positions");
                    String downloadUrlPositions = buildReportUrl("positions",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrlPositions, fileNamePositions);
                } else {
                    // Position and Route reports load only when isEmail is true. A plain View
                    // click shows a warning instead.
                    if (isEmail) {
                        reportPresenter.loadPositions(contentType);
                    } else {
                        showWarningToast("You can only download Position Report");
                    }
                }
                break;
            case "Route Report":
                if (isDownload) {
                    String fileNameRoutes = buildFileName("route");
                    String downloadUrlRoutes = buildReportUrl("route",
                            startTime, endTime, deviceIds);
                    downloadReport(downloadUrlRoutes, fileNameRoutes);
                } else {
                    if (isEmail) {
                        reportPresenter.loadRoutePositions(contentType);
                    } else {
                        showWarningToast("You can only download Route Report");
                    }
                }
                break;
        }
    }

    /**
     * For example, type "trips" gives "/trips-" plus UnitFormatter.buildFileName() plus ".xlsx".
     * The leading slash joins the name onto the download directory path.
     */
    private String buildFileName(String type) {
        return "/" + type + "-" + UnitFormatter.buildFileName() + ".xlsx";
    }

    /**
     * For example, type "stops" gives SERVER_URL + "reports/stops?" + joined device ids +
     * "&from=…&to=…". Callers may append more parameters, because the query string is already
     * open.
     */
    private String buildReportUrl(String type, q.c.a.b startTime, q.c.a.b endTime, List<Long> selectedIds) {
        return AppConstants.SERVER_URL
                + "reports/"
                + type
                + '?'
                + ListJoiner.joinDeviceIds(selectedIds, "&")
                + "&from=" + DateFormatter.format(startTime)
                + "&to=" + DateFormatter.format(endTime);
    }

    /**
     * Admin users get a single "allEvents" chip; other users get 23 specific types. Each type is
     * shown by its resolved label, and eventMap maps the label back to the type. The labels are
     * kept in a HashSet, so if two types resolve to the same label, only one chip remains and the
     * map keeps the later type.
     */
    private void setupEventChips() {
        List<String> eventTypes;
        if (UserRoles.isAdmin(user)) {
            eventTypes = Arrays.asList(new String[]{
                    "allEvents"
            });
        } else {
            eventTypes = Arrays.asList(new String[]{
                    "ignitionOn",
                    "ignitionOff",
                    "deviceOverspeed",
                    "alarm",
                    "commandResult",
                    "deviceFuelDrop",
                    "geofenceEnter",
                    "geofenceExit",
                    "maintenance",
                    "driverChanged",
                    "driverDrowsy",
                    "driverEnergetic",
                    "textMessage",
                    "deviceMoving",
                    "deviceStopped",
                    "acOn",
                    "doorClosed",
                    "doorOpen",
                    "acOff",
                    "deviceOverstay",
                    "deviceIdle",
                    "commandSend",
                    "deviceRefuel"
            });
        }
        Set<String> eventsList = new HashSet<>();
        Map<String, String> eventMap = new HashMap<>();
        for (String ty : eventTypes) {
            String resource = resolveString(ColorHelper.toEventKey(ty));
            eventMap.put(resource, ty);
            eventsList.add(resource);
        }

        List<String> eventSelectionlist = new ArrayList<>();
        eventSelectionlist.add("Select All");
        eventSelectionlist.add("Clear All");

        eventsSelectionChipCloud.d(eventSelectionlist.toArray(new String[eventSelectionlist.size()]));

        // Chips are created from the same unmodified HashSet that toArrayList copies, so the two
        // iterate in the same order. That is why chip index i matches toArrayList.get(i) in the
        // listeners below.
        eventsChipCloud.d(eventsList.toArray(new String[eventsList.size()]));

        final List<String> toArrayList = new ArrayList<>(eventsList);

        // All chips start selected, and every type is added to selectedEventTypes to match. Set
        // membership makes repeated adds harmless.
        for (int i = 0; i < toArrayList.size(); i++) {
            eventsChipCloud.setSelectedChip(i);
        }
        selectedEventTypes.addAll(eventTypes);
        eventsChipCloud.setChipListener(new ChipListener() {
            @Override
            public void a(int index) {
                selectedEventTypes.remove(eventMap.get(toArrayList.get(index)));
            }

            @Override
            public void b(int index) {
                selectedEventTypes.add(eventMap.get(toArrayList.get(index)));
            }
        });

        eventsSelectionChipCloud.setChipListener(new ChipListener() {
            @Override
            public void a(int index) {
                String chipName = eventSelectionlist.get(index);
                if (chipName.equals("Select All")) {
                    clearChipSelection();
                } else if (chipName.equals("Clear All")) {
                    selectChips(toArrayList.size());
                }
            }

            @Override
            public void b(int index) {
                String chipName = eventSelectionlist.get(index);
                if (chipName.equals("Select All")) {
                    selectChips(toArrayList.size());
                } else if (chipName.equals("Clear All")) {
                    clearChipSelection();
                }
            }
        });
    }

    /**
     * The spinner calls setReportType with the chosen type and hide flag, and hasDeviceList is
     * passed along to it.
     */
    private void setupReportSpinner() {
        new ReportTypeSpinner(reportMaterialSpinner, (type, hide) -> setReportType(type, hide), true, hasDeviceList);
    }

    /**
     * Must run after injection, because each presenter is an injected field.
     */
    private void attachPresenters() {
        devicePresenter.attachView(this);
        positionPresenter.attachView(this);
        groupPresenter.setView(this);
        eventPresenter.attachView(this);
        reportPresenter.setView(this);
    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReports) {

    }

    @Override
    public void appendGroups(List<Group> groups) {

    }

    @Override
    public void hideLoading() {
        // Closes the inherited presenter dialog, not progressDialog2.
        dismissProgressDialog();
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showDevices(List<Device> devices) {

    }

    /**
     * Fills each event's display name from its type label before sorting, so every row shows the
     * localized name.
     */
    @Override
    public void showEvents(List<Event> reportEvents) {
        for (Event mEvent : reportEvents) {
            mEvent.setShowName(resolveString(ColorHelper.toEventKey(mEvent.getType())));
        }
        Collections.sort(reportEvents, new EventComparator());
        showReportList(reportEvents, R.layout.list_item_event_reports);
    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> devicePositions) {

    }

    @Override
    public void showNotifications(List<Notification> notifications) {

    }

    @Override
    public void showNotificationPage(List<Notification> data) {

    }

    @Override
    public void showGroups(List<Group> data) {

    }

    @Override
    public void showReportPositions(List<Position> data) {

    }

    @Override
    public void showDeviceSearch(List<Device> data) {

    }

    @Override
    public void L(Download download) {
        // Fetch callbacks with no error pass zeros and null, so handleDownloadProgress updates
        // only the status text for the matching download.
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void L1(Download download) {
    }

    @Override
    public void showPlaybackLoading(boolean mapLoading) {

    }

    @Override
    public void showAcDurations(List<AcDurationReport> acDurations) {
        Collections.sort(acDurations, new AcDurationComparator());
        showReportList(acDurations, R.layout.list_item_duration_reports);
    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> deviceBaseReports) {

    }

    @Override
    public void showAcDurationPage(List<AcDurationReport> data) {

    }

    @Override
    public void P1(Download download) {
        // Closes the download dialog, then offers View, which calls openDownloadedFile with this
        // download through onStop, or Browse, which calls openFileBrowser through onReset.
        hideProgressDialog();
        showCustomDialog("Downloading Complete", "View", null,
                "Browse", true, 0, new UpdateCallbacks() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        openDownloadedFile(download);
                    }

                    @Override
                    public void onReset() {
                        openFileBrowser();
                    }
                }, DialogType.SUCCESS);
    }

    /**
     * Ignores calls when no download dialog is showing.
     */
    protected void updateProgressMessage(String message) {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.setTitleText(message);
        }
    }

    @Override
    public void showReportPage(List<Position> data) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void R0(Download download) {
        // Updates the status here and again inside handleDownloadProgress. The second update only
        // repeats the same title change and skips the request match check.
        updateDownloadStatus(download.o(), download.F0());
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void showNotificationSearch(List<Notification> data) {

    }

    @Override
    public void U(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    /**
     * Toggles only between expanded and hidden; a sheet in any other state is left as it is.
     */
    public void toggleBottomSheet() {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void showSummaries(List<SummaryReport> summaryReports) {
        // Summary results are sorted and listed the same way whether they arrive as a full list or
        // as a page.
        showSummaryPage(summaryReports);
    }

    @Override
    public void showSummaryPage(List<SummaryReport> summaryReports) {
        Collections.sort(summaryReports, new SummaryReportComparator());
        showReportList(summaryReports, R.layout.list_item_summary_reports);
    }

    @Override
    public void showStops(List<StopReport> stopReports) {
        showStopSearch(stopReports);
    }

    @Override
    public void showLoading() {
        // Uses the inherited progressDialog, which hideLoading closes through
        // dismissProgressDialog.
        progressDialog.show();
    }

    @Override
    public void showIgnitionPage(List<IgnitionDurationReport> data) {
        showIgnitionSearch(data);
    }

    @Override
    public void showNotificationFilter(List<Notification> data) {

    }

    /**
     * Stores the new interval and clears rows already listed, so the screen never shows results
     * for a different interval than the one selected.
     */
    @Override
    public void onDateTimeIntervalSelected(CustomDateTimeInterval customInterval) {
        dateInterval = customInterval;
        if (reportAdapter != null) {
            reportAdapter.getData().clear();
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a1(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void a2(Download download, boolean waitingOnNetwork) {
        updateDownloadStatus(download.o(), download.F0());
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void b(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void showDeviceSummaries(List<Device> data) {

    }

    @Override
    public void showDeviceFilter(List<Device> data) {

    }

    @Override
    public void c(Download download, long downloadedBytes, long totalBytes) {
        handleDownloadProgress(download, downloadedBytes, totalBytes, null);
    }

    @Override
    public void d(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
        // Passes download.Q1() as the error, so handleDownloadProgress closes the dialog and shows
        // the error dialog.
        handleDownloadProgress(download, 0, 0, download.Q1());
    }

    @Override
    public void e(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    @Override
    public void showTrips(List<TripReport> tripReports) {
        showTripPage(tripReports);
    }

    @Override
    public void showTripPage(List<TripReport> tripReports) {
        Collections.sort(tripReports, new TripReportComparator());
        showReportList(tripReports, R.layout.list_item_trip_reports);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showEventPage(List<Event> data) {

    }

    @Override
    public void showAcDurationSearch(List<AcDurationReport> data) {
        showAcDurations(data);
    }

    /**
     * Rows are listed in the order received, with no sorting.
     */
    @Override
    public void showPositionPage(List<Position> data) {
        showReportList(data, R.layout.list_item_route_reports);
    }

    @Override
    public void showStopPage(List<StopReport> data) {

    }

    @Override
    public void showSummarySearch(List<SummaryReport> summaryReports) {

    }

    /**
     * Opens the map for the first returned position only, together with its device from deviceMap.
     * The device is null when deviceMap has no entry for that id, for example when only device ids
     * were available.
     */
    @Override
    public void showPlaybackPositions(List<Position> positions) {
        if (!ListUtils.isEmpty(positions)) {
            Position position = positions.get(0);
            final String positionJson = jsonParser.s(position, Position.class);
            final String deviceJson = jsonParser.s(deviceMap.get(position.getDeviceId()), Device.class);
            openActivityWithData(positionJson, deviceJson, MapPerEventActivity.class, false);
        }
    }

    /**
     * Passes picker results to onDateRangeResult with this activity as the
     * DateTimeIntervalListener.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onDateRangeResult(requestCode, resultCode, data, this);
    }

    /**
     * The order matters: binding must precede BottomSheetBehavior.from, injection must precede
     * sendUserRequest and every use of user or jsonParser, and reportType must be set before
     * setupReportSpinner, whose callback path reaches setupTimeSpinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        ButterKnife.bind(this);
        bottomSheet = BottomSheetBehavior.from(events_filter_sheet);

        setupToolbar(toolbar, "Reports", null, Boolean.TRUE);

        AppComponent component = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerReportComponent.ReportComponentBuilder builder = DaggerReportComponent.builder();
        builder.setAppComponent(component);
        builder.setReportModule(new NetworkModule3());
        builder.setReportPresenterModule(new ApiModule());
        builder.setReportInteractorModule(new UtilsModule());
        builder.setReportUtilsModule(new ActivityModule());
        builder.setReportFilterModule(new MapModule2());
        builder.setCommonModule(new ActivityModule2());
        builder.build().inject(this);

        sendUserRequest(component, user);

        collapseBottomSheet();

        // Device source, in order of preference: a device serialized in the "data" extra, then
        // DashboardActivity.devicePositions, then DashboardActivity.allDeviceIds alone, which also
        // clears hasDeviceList.
        String reportDeviceJson = getIntent().getStringExtra("data");
        Device mDevice = jsonParser.i(reportDeviceJson, Device.class);
        if (mDevice != null) {
            devices.add(mDevice);
            deviceIds.add(mDevice.getId());
        } else if (ListUtils.isNotEmpty(DashboardActivity.devicePositions)) {
            for (DeviceCumPosition mDevicePosition : DashboardActivity.devicePositions) {
                devices.add(mDevicePosition.getDevice());
                deviceIds.add(mDevicePosition.getDevice().getId());
            }
        } else {
            hasDeviceList = false;
            deviceIds.addAll(DashboardActivity.allDeviceIds);
        }

        attachPresenters();

        reportType = "Summary Report";
        // Fetch Downloader
        fetcher = Fetch.Impl.a();
        // Check Storage Permission
        requestStoragePermission();

        setupEventChips();

        setupReportSpinner();
    }

    /**
     * If a download was started, passes its request.g() to fetcher.k before closing the Fetch
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) fetcher.k(request.g());
        this.fetcher.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * fetcher.l(this) here is paired with fetcher.z(this) in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        fetcher.l(this);
    }

    /**
     * Any other request code, an empty result or a denial clears the flag. 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == 0) {
            hasStoragePermission = true;
        } else {
            hasStoragePermission = false;
            showInfoToast("Storage Read/Write permission not given!");
        }
    }

    /**
     * After fetcher.z(this), the tracked download, if any, is looked up again and passed to
     * handleDownloadUpdate to refresh the dialog's progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetcher.z(this);
        if (request != null)
            fetcher.y(request.g(), download -> handleDownloadUpdate(download));
    }

    /**
     * Disposes the four presenters and cancels the pending report request on each stop, so a
     * result cannot arrive for a stopped screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        devicePresenter.dispose();
        eventPresenter.dispose();
        positionPresenter.dispose();
        groupPresenter.dispose();
        reportPresenter.cancelRequest();
    }

    /**
     * View and Download set the two flags and fall through to generateReport; Download first
     * requires storage permission. Email routes through the confirmation dialog, which calls
     * generateReport itself, and the filter icon only toggles the sheet.
     */
    @OnClick({R.id.view, R.id.download, R.id.email, R.id.eventFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view:
                collapseBottomSheet();
                isDownload = false;
                isEmail = false;
                break;
            case R.id.download:
                collapseBottomSheet();
                isDownload = true;
                isEmail = false;
                if (!hasStoragePermission) {
                    showInfoToast("File permission not granted");
                    return;
                }
                break;
            case R.id.eventFilter:
                toggleBottomSheet();
                return;
            case R.id.email:
                isDownload = false;
                checkEmailAndSend();
                return;
            default:
                return;
        }
        generateReport();
    }

    @Override
    public void showTripSearch(List<TripReport> tripReports) {

    }

    /**
     * Sorted with DurationComparator and shown in the same duration row layout as AC reports.
     */
    @Override
    public void showIgnitionSearch(List<IgnitionDurationReport> ignitionDurationReports) {
        Collections.sort(ignitionDurationReports, new DurationComparator());
        showReportList(ignitionDurationReports, R.layout.list_item_duration_reports);
    }

    @Override
    public void showPlaybackEnd() {

    }

    @Override
    public void q1(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void showEventSearch(List<Event> data) {
        showEvents(data);
    }

    /**
     * Always hides the sheet, whatever its state.
     */
    public void collapseBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Skips the dismiss while the activity is finishing or when no download dialog is showing.
     */
    protected void hideProgressDialog() {
        if (!isFinishing() && progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showDeviceAll(List<Device> devices) {

    }

    @Override
    public void y0(Download download) {
        handleDownloadProgress(download, 0, 0, null);
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData data) {

    }

    /**
     * Stop results are sorted in place with StopReportComparator before being listed.
     */
    @Override
    public void showStopSearch(List<StopReport> stopReports) {
        Collections.sort(stopReports, new StopReportComparator());
        showReportList(stopReports, R.layout.list_item_stop_reports);
    }
}
