/*
 * Fills a spinner with report names and forwards each pick to a listener, passing true as the
 * second argument only for Route Report and Position Report.
 */
package com.cylelin.android.gpstracker.utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeSpinner {

    public interface ReportSelectionListener {
        void onReportTypeChanged(String type, boolean fromLocationRepo);
    }

    public ReportTypeSpinner(MaterialSpinner materialSpinner, ReportSelectionListener listener, boolean defaultSelected, boolean addEventReport) {
        List<String> reportType = new ArrayList<>();
        // With addEventReport, Event comes first and Position Report last; without it, neither
        // appears.
        if (addEventReport)
            reportType.add("Event");
        reportType.add("Summary Report");
        reportType.add("Summary (Days)");
        reportType.add("Ignition Report");
        reportType.add("AC Report");
        reportType.add("Stop Report");
        reportType.add("Trip Report");
        reportType.add("Route Report");
        if (addEventReport)
            reportType.add("Position Report");

        materialSpinner.setItems(reportType);
        materialSpinner.setOnItemSelectedListener((p, pp, i, item) -> {
            listener.onReportTypeChanged((String) item, (item.equals("Route Report") || item.equals("Position Report")));
        });
        // Index 1 is Summary Report when Event is present and Summary (Days) otherwise; the flag
        // is false because neither is Route or Position Report.
        if (defaultSelected) {
            materialSpinner.setSelectedIndex(1);
            listener.onReportTypeChanged(reportType.get(1), false);
        }
    }

}
