/*
 * Callbacks that deliver report results to the screen, each receiving a List of one model type.
 * The generic pair carries base reports, either per device or per user and device. The specific
 * methods carry AC duration, ignition, event, position, summary, stop and trip data.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.DeviceBaseReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;

import java.util.List;

/**
 * Basic view methods used for report data.
 *
 */

public interface ReportView extends BaseView {
    // Generic methods
    void showDeviceReports(List<DeviceBaseReport> deviceReports);

    /**
     * Counterpart of showDeviceReports for reports keyed by both user and device.
     */
    void showUserDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReports);

    // Specific methods
    void showAcDurations(List<AcDurationReport> acDurationReports);

    /**
     * Receives the full ignition duration list; showIgnitionPage and showIgnitionSearch further
     * down take the same model.
     */
    void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationModels);

    void showEvents(List<Event> events);

    /**
     * The full position list; its page and search forms are named differently from the other
     * report types.
     */
    void showReportPositions(List<Position> positions);

    void showSummaries(List<SummaryReport> summaries);

    void showStops(List<StopReport> stops);

    void showTrips(List<TripReport> trips);

    /**
     * Position reports use showReportPage for the page and showPositionPage for the search, while showReportPositions takes
     * the full list; the other report types each have a full-list, Page and Search method.
     */
    void showReportPage(List<Position> reports);

    void showEventPage(List<Event> events);

    void showIgnitionPage(List<IgnitionDurationReport> ignitions);

    void showEventSearch(List<Event> events);

    void showPositionPage(List<Position> filter);

    void showSummaryPage(List<SummaryReport> summaries);

    void showTripPage(List<TripReport> trips);

    void showStopPage(List<StopReport> stops);

    void showTripSearch(List<TripReport> trips);

    void showSummarySearch(List<SummaryReport> summaries);

    void showStopSearch(List<StopReport> stops);

    void showIgnitionSearch(List<IgnitionDurationReport> ignitionDurationModels);

    /**
     * AC duration page and search callbacks, declared after the others but paired with
     * showAcDurations above.
     */
    void showAcDurationPage(List<AcDurationReport> acDurationReports);

    void showAcDurationSearch(List<AcDurationReport> acDurationReports);
}
