/*
 * Turns a played-back list of positions into line-chart entries for one chosen metric and hands
 * the result to a listener. The constructor reads the first position's attributes to decide which
 * metrics to offer and fills the spinner with them. It also wires spinner selection to
 * buildChartData, and runs that build at once when initBuild is set. Each build replaces
 * chartEntries and walks every position in order, plotting time since the first position against
 * the metric. It then passes a PositionChartData with the y-axis ceiling, line mode and axis
 * visibility to onChartDataReady. The position list must hold at least one element.
 */
package com.cylelin.android.gpstracker.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.mvp.model.ChartDataDetails;
import com.cylelin.android.gpstracker.mvp.model.POSITION_CHART_DATA_TYPE;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionChartData;
import com.cylelin.android.gpstracker.mvp.model.PositionChartOptions;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

public class ChartDataBuilder {
    private final ChartDataListener listener;
    /**
     * Taken as-is from the playback data; its first element decides which options appear and sets
     * the time origin of every chart.
     */
    private final List<Position> positions;
    private final User user;

    private final List<PositionChartOptions> chartOptions;
    /**
     * Replaced at the start of each build and filled by both buildChartData and addEntryAndGetMax,
     * so the helper only makes sense inside a build.
     */
    private ArrayList<Entry> chartEntries;


    public interface ChartDataListener {
        void onChartDataReady(PositionChartData posChartData);
    }

    /**
     * Options depend only on positions.get(0): an attribute missing there hides that metric even
     * if later positions carry it. Speed is always added first, so it sits at index 0, which is
     * what initBuild selects.
     */
    public ChartDataBuilder(MaterialSpinner chartOptionsSpinner, PlayBackHistoryData playBackHistoryData, ChartDataListener listener, boolean initBuild, User user) {
        this.listener = listener;
        this.positions = playBackHistoryData.getRetrievedOriginalPositionList();
        this.user = user;

        chartEntries = new ArrayList<>();
        chartOptions = new ArrayList<>();
        Position data = this.positions.get(0);
        chartOptions.add(new PositionChartOptions("Speed", POSITION_CHART_DATA_TYPE.SPEED));

        if (data.attributesContainskey("ignition"))
            chartOptions.add(new PositionChartOptions("Ignition", POSITION_CHART_DATA_TYPE.IGNITION));
        // Fuel is offered only when the first reading is below 100000; a first value of 120000
        // hides the Fuel option for the whole playback.
        if (data.attributesContainskey("fuel") && data.getDouble("fuel") < 100000)
            chartOptions.add(new PositionChartOptions("Fuel", POSITION_CHART_DATA_TYPE.FUEL));
        if (data.attributesContainskey("deviceTemp"))
            chartOptions.add(new PositionChartOptions("Device Temperature", POSITION_CHART_DATA_TYPE.DEVICE_TEMPERATURE));
        if (data.attributesContainskey("coolantTemp"))
            chartOptions.add(new PositionChartOptions("Coolant Temperature", POSITION_CHART_DATA_TYPE.COOLANT_TEMPERATURE));
        if (data.attributesContainskey("ac"))
            chartOptions.add(new PositionChartOptions("Air Conditioner", POSITION_CHART_DATA_TYPE.AC));
        if (data.attributesContainskey("temp1"))
            chartOptions.add(new PositionChartOptions("Temp1", POSITION_CHART_DATA_TYPE.TEMP1));
        if (data.attributesContainskey("temp2"))
            chartOptions.add(new PositionChartOptions("Temp2", POSITION_CHART_DATA_TYPE.TEMP2));
        if (data.attributesContainskey("mtCustom1"))
            chartOptions.add(new PositionChartOptions("Custom1", POSITION_CHART_DATA_TYPE.KEY_CUSTOM_1));
        if (data.attributesContainskey("mtCustom2"))
            chartOptions.add(new PositionChartOptions("Custom2", POSITION_CHART_DATA_TYPE.KEY_CUSTOM_2));

        // Spinner index matches chartOptions index, so onOptionSelected can pass the index
        // straight to buildChartData.
        chartOptionsSpinner.setItems(chartOptions);
        chartOptionsSpinner.setOnItemSelectedListener(this::onOptionSelected);
        // Without initBuild, nothing reaches the listener until the user picks an option.
        if (initBuild) {
            chartOptionsSpinner.setSelectedIndex(0);
            buildChartData(0);
        }

    }

    /**
     * Adds one entry for key and returns the running maximum; a position lacking the key adds no
     * point and leaves yMax unchanged. Example: yMax 20 and a value of 35 return 35, with a
     * tooltip of the label followed by 35.
     */
    private double addEntryAndGetMax(Position data, String key, long x, double yMax, String label) {
        if (!data.attributesContainskey(key)) {
            return yMax;
        }
        double v = data.getDouble(key);
        if (yMax < v)
            yMax = v;
        ChartDataDetails chartDataDetails = new ChartDataDetails(data, label + UnitFormatter.formatDecimal(v));
        chartEntries.add(new Entry(x, (float) v, chartDataDetails));
        return yMax;
    }

    private void buildChartData(int selectedIndex) {
        PositionChartOptions chartOption = chartOptions.get(selectedIndex);
        // yMax starts at 0, so a metric whose values are all negative ends with a ceiling of 0.
        double yMax = 0.0D;
        boolean leftAxeVisible = true;
        boolean rightAxeVisible = true;
        String str = UnitFormatter.getSpeedUnit(this.user);
        this.chartEntries = new ArrayList<>();
        // Bezier smoothing by default; the on/off cases switch to STEPPED so the line jumps
        // between 0 and 1 instead of curving.
        LineDataSet.Mode av = LineDataSet.Mode.HORIZONTAL_BEZIER;
        // Time origin: positions 30 s and 95 s after the first one get x = 30000 and 95000.
        long fix = this.positions.get(0).getServerTime().getMillis();
        for (int i = 0; i < this.positions.size(); i++) {

            Position data = this.positions.get(i);
            long x = data.getServerTime().getMillis() - fix;
            switch (chartOption.getType()) {
                case SPEED: {
                    // Speed is converted to the user's unit before it is plotted and compared with
                    // yMax.
                    double v = UnitFormatter.convertSpeed(str, data.getSpeed());
                    if (yMax < v)
                        yMax = v;
                    ChartDataDetails chartDataDetails = new ChartDataDetails(data, "Speed : " + UnitFormatter.formatSpeed(this.user, v, false));
                    this.chartEntries.add(new Entry(x, (float) v, chartDataDetails));
                }
                break;
                // On/off metrics plot 1 for on and 0 for off, pin yMax at 1 and hide both axes.
                case IGNITION: {
                    av = LineDataSet.Mode.STEPPED;
                    boolean ignitionOn = data.getBooleanValue("ignition");
                    ChartDataDetails chartDataDetails = new ChartDataDetails(data, "Ignition : " + booleanToText(ignitionOn));
                    this.chartEntries.add(new Entry(x, (float) (ignitionOn ? 1 : 0), chartDataDetails));
                    yMax = 1;
                    leftAxeVisible = false;
                    rightAxeVisible = false;


                }
                break;
                case AC: {
                    // continue moves to the next position, so positions without ac add no point at
                    // all rather than a 0.
                    if (!data.attributesContainskey("ac"))
                        continue;
                    av = LineDataSet.Mode.STEPPED;
                    boolean acOn = data.getBooleanValue("ac");
                    ChartDataDetails chartDataDetails = new ChartDataDetails(data, "AC : " + booleanToText(acOn));
                    this.chartEntries.add(new Entry(x, (float) (acOn ? 1 : 0), chartDataDetails));
                    yMax = 1;
                    leftAxeVisible = false;
                    rightAxeVisible = false;
                }
                break;
                case MOTION: {
                    if (!data.attributesContainskey("motion"))
                        continue;
                    av = LineDataSet.Mode.STEPPED;
                    boolean motionOn = data.getBooleanValue("motion");
                    ChartDataDetails chartDataDetails = new ChartDataDetails(data, "Motion : " + booleanToText(motionOn));
                    this.chartEntries.add(new Entry(x, (float) (motionOn ? 1 : 0), chartDataDetails));
                    yMax = 1;
                    leftAxeVisible = false;
                    rightAxeVisible = false;


                }
                break;
                // Fuel values are plotted as read; formatVolume only adds the unit label in the
                // tooltip text.
                case FUEL: {
                    if (!data.attributesContainskey("fuel"))
                        continue;
                    double v = data.getDouble("fuel");
                    if (yMax < v)
                        yMax = v;
                    ChartDataDetails chartDataDetails = new ChartDataDetails(data, "Fuel : " + UnitFormatter.formatVolume(this.user, v, true));
                    this.chartEntries.add(new Entry(x, (float) v, chartDataDetails));

                }
                break;
                // The temperature and custom cases share addEntryAndGetMax, which skips positions
                // lacking their key.
                case DEVICE_TEMPERATURE:
                    yMax = addEntryAndGetMax(data, "deviceTemp", x, yMax, "Device Temp. : ");
                    break;

                case COOLANT_TEMPERATURE:
                    yMax = addEntryAndGetMax(data, "coolantTemp", x, yMax, "Coolant Temp. : ");
                    break;
                case TEMP1:
                    yMax = addEntryAndGetMax(data, "temp1", x, yMax, "Temp1. : ");
                    break;
                case TEMP2:
                    yMax = addEntryAndGetMax(data, "temp2", x, yMax, "Temp2. : ");
                    break;
                case KEY_CUSTOM_1:
                    yMax = addEntryAndGetMax(data, "mtCustom1", x, yMax, "Custom1. : ");
                    break;
                case KEY_CUSTOM_2:
                    yMax = addEntryAndGetMax(data, "mtCustom2", x, yMax, "Custom2. : ");
                    break;
            }

        }
        // The ceiling gets 50% headroom: a peak of 80 gives a y-axis maximum of 120, and on/off
        // charts get 1.5.
        PositionChartData data = new PositionChartData(chartOption, this.positions, chartEntries, (float) (yMax * 1.5), av, leftAxeVisible, rightAxeVisible, fix);
        // The listener is called synchronously at the end of every build, including each spinner
        // change.
        this.listener.onChartDataReady(data);
    }

    private String booleanToText(boolean v) {
        return v ? "True" : "False";
    }

    /**
     * Spinner callback; only the selected index is used.
     */
    private void onOptionSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
        buildChartData(i);
    }
}
