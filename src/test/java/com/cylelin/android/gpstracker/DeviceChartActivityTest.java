/*
 * Tests DeviceChartActivity with the JVM default time zone moved so that the local hour is about
 * noon, then compares chart entries with values worked out from the server's positions. The
 * @Before saves the old zone before it changes it, and the @After stops the server and restores
 * that zone. Expected series come from todaysPositions, which filters and orders positions, and
 * from the two values overloads, which round both sides to two decimals so small float differences
 * do not break list equality.
 */
package com.cylelin.android.gpstracker;

import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;

import stubs.server.TrackerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A device's charts, opened from the dashboard's device menu: today's positions from the
 * stand-in, built into series by ChartDataBuilder.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChartActivityTest {
    private TrackerServer server;
    /**
     * The default zone from before the test; stopServer restores it so later tests run in the
     * original zone.
     */
    private TimeZone zone;

    /**
     * The screen charts from local midnight; a zone where it is now about noon keeps the example
     * data's last hour of positions within that day whenever the test runs.
     */
    @Before
    public void startServerAtLocalNoon() throws Exception {
        zone = TimeZone.getDefault();
        // Hours to add to UTC to reach noon, in -11..12: at 09:xx UTC this gives 3, and at 20:xx
        // UTC it gives -8.
        int offset = 12 - OffsetDateTime.now(ZoneOffset.UTC).getHour();
        // Etc/GMT zone names have inverted signs, so a positive offset takes "-": 3 becomes
        // Etc/GMT-3 (UTC+3) and -8 becomes Etc/GMT+8 (UTC-8).
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneId.of(offset == 0 ? "UTC"
                : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset))));
        server = TestApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void chartsShowTheSeriesBuiltFromTodaysPositions() throws Exception {
        DeviceChartActivity screen = open("Truck 01");
        LineChart chart = screen.findViewById(R.id.chart0);
        // Chart data is set only after positions load, so reading getDataSet before this wait
        // would fail.
        TestApp.waitFor(() -> chart.getData() != null);
        MaterialSpinner options = screen.findViewById(R.id.spinner);
        assertEquals(List.of("Speed", "Ignition", "Fuel"), labels(options.getItems()));

        LineDataSet speed = chart.getData().getDataSet();
        assertEquals("Speed", speed.getLabel());
        // Today's positions in time order, in km/h (the stand-in's speeds are knots).
        List<JsonObject> today = todaysPositions(1);
        // At least two positions are needed, so the test compares a series and not a single point.
        assertTrue(today.size() > 1);
        // Both sides round to hundredths, so a position at 10 knots must show as 18.52 in the
        // chart.
        assertEquals(values(today, p -> p.get("speed").getAsFloat() * 1.852f), values(speed));

        options.performClick();
        ListView list = options.getListView();
        // Position 1 is Fuel although Fuel is third in the labels: the MaterialSpinner dropdown
        // leaves out the selected Speed, so it lists Ignition then Fuel.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        LineDataSet fuel = chart.getData().getDataSet();
        assertEquals("Fuel", fuel.getLabel());
        assertEquals(values(today, p -> p.getAsJsonObject("attributes").get("fuel").getAsFloat()), values(fuel));
    }

    @Test
    public void aDeviceWithNoPositionsTodayGetsNoDataFound() throws Exception {
        DeviceChartActivity screen = open("Bus 05");
        // "Bus 05" has no positions since local midnight, so the screen shows a toast and never
        // sets chart data.
        TestApp.waitFor(() -> "No Data Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((LineChart) screen.findViewById(R.id.chart0)).getData());
    }

    private static DeviceChartActivity open(String deviceName) throws Exception {
        DashboardActivity dashboard = TestApp.dashboard("manager", "manager123");
        // The chart entry in the device menu is found by its chart icon drawable.
        return TestApp.start(TestApp.deviceMenuItem(dashboard, deviceName, R.drawable.ic_insert_chart_black_48dp));
    }

    private static List<String> labels(List<Object> items) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(item.toString());
        }
        return labels;
    }

    /**
     * The stand-in's positions of the device since local midnight, by fix time.
     */
    private List<JsonObject> todaysPositions(long deviceId) {
        // Midnight in the zone set by the @Before, which is where the screen starts its day.
        OffsetDateTime midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime();
        List<JsonObject> positions = new ArrayList<>();
        for (JsonObject position : server.all("positions")) {
            // A position exactly at midnight is kept, because the test is "not before" and not
            // "after".
            if (position.get("deviceId").getAsLong() == deviceId && !fixTime(position).isBefore(midnight)) {
                positions.add(position);
            }
        }
        // Ordered by fix time, because the chart's entries run in time order and the lists are
        // compared index by index.
        positions.sort(Comparator.comparing(DeviceChartActivityTest::fixTime));
        return positions;
    }

    private static OffsetDateTime fixTime(JsonObject position) {
        return OffsetDateTime.parse(position.get("fixTime").getAsString());
    }

    /**
     * The series' values to two decimals.
     */
    private static List<Float> values(LineDataSet dataSet) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : dataSet.getEntries()) {
            // Rounding to hundredths, for example 18.5199 becomes 1851.99, rounds to 1852 and is
            // divided back to 18.52.
            values.add(Math.round(entry.getY() * 100) / 100f);
        }
        return values;
    }

    private static List<Float> values(List<JsonObject> positions, Function<JsonObject, Float> value) {
        List<Float> values = new ArrayList<>();
        for (JsonObject position : positions) {
            values.add(Math.round(value.apply(position) * 100) / 100f);
        }
        return values;
    }
}
