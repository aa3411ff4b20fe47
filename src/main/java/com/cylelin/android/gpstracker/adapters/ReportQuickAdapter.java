/*
 * Renders rows for several report and record types through one generic adapter. Each item is sent
 * to a branch by its exact runtime class: summary, trip, AC or ignition duration, stop, event or
 * position. Every branch writes to view ids in the layout given at construction, so the layout
 * must provide the views its item type touches. Event and position rows take the device name from
 * a shared id-to-device map rather than from the item. All distances, speeds, volumes, durations
 * and times go through UnitFormatter, which applies the user's preferences.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.BaseFormActivity;
import com.cylelin.android.gpstracker.mvp.model.AcDurationReport;
import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DurationReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.IgnitionDurationReport;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.HashMap;
import java.util.List;

/**
 * T is unconstrained, so the adapter can hold any item type, but only the six classes tested in
 * convert produce any output.
 */
public class ReportQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final User user;
    /**
     * Keyed by device id; read only for Event and Position rows, to show the device name.
     */
    private final HashMap<Long, Device> devicesById;
    public ReportQuickAdapter(
            List<T> dataList,
            User user,
            int layoutResId,
            HashMap<Long, Device> devicesById
    ) {
        super(layoutResId, dataList);
        this.devicesById = devicesById;
        this.user = user;
    }

    @Override
    protected void convert(
            BaseViewHolder baseViewHolder,
            T t
    ) {
        // Uses exact class equality, so an instance of a subclass of SummaryReport does not match
        // this or any other branch and its row is left unfilled.
        if (t.getClass().equals(SummaryReport.class)) {
            SummaryReport report = (SummaryReport) t;
            baseViewHolder.setText(R.id.txtName, ((BaseReport) t).getDeviceName());

            // Summary values are written without text labels, so the layout must carry its own
            // captions for them.
            baseViewHolder.setText(R.id.txtDistance, UnitFormatter.formatDistance(user, report.getDistance(), false));
            baseViewHolder.setText(R.id.txtMaxSpeed, UnitFormatter.formatSpeed(user, report.getMaxSpeed(), false));
            baseViewHolder.setText(R.id.txtFuel, UnitFormatter.formatVolume(user, report.getSpentFuel(), true));
            baseViewHolder.setText(R.id.txtMileageFuel, UnitFormatter.formatVolume(user, report.getMileageFuelConsumed(), true));
            // Engine, AC, running, stopped, idle and overspeed durations all pass through
            // formatDuration, which works without the user.
            baseViewHolder.setText(R.id.txtEngineHours, UnitFormatter.formatDuration(report.getEngineHours()));

            baseViewHolder.setText(R.id.txtACHours, UnitFormatter.formatDuration(report.getAirConditionerHours()));
            baseViewHolder.setText(R.id.txtRunningHours, UnitFormatter.formatDuration(report.getRunningHours()));
            baseViewHolder.setText(R.id.txtStoppedHours, UnitFormatter.formatDuration(report.getStoppedHours()));
            baseViewHolder.setText(R.id.txtIdleHours, UnitFormatter.formatDuration(report.getIdleHours()));

            baseViewHolder.setText(R.id.txtOverspeedDuration, UnitFormatter.formatDuration(report.getOverspeedDuration()));
            baseViewHolder.setText(R.id.txtOverspeedDistance, UnitFormatter.formatDistance(user, report.getOverspeedDistance(), true));

            // Only the start time is tested for null. When it is present, both time lines are
            // shown and the end time is formatted too; when it is absent, both are hidden.
            if (report.getStartTime() != null) {
                baseViewHolder.setVisible(R.id.txtStartTime, true);
                baseViewHolder.setVisible(R.id.txtEndTime, true);
                baseViewHolder.setText(R.id.txtStartTime, UnitFormatter.formatTimeForUser(user, report.getStartTime()));
                baseViewHolder.setText(R.id.txtEndTime, UnitFormatter.formatTimeForUser(user, report.getEndTime()));
            } else {
                baseViewHolder.setVisible(R.id.txtStartTime, false);
                baseViewHolder.setVisible(R.id.txtEndTime, false);
            }
        }

        if (t.getClass().equals(TripReport.class)) {
            TripReport report = (TripReport) t;
            baseViewHolder.setText(R.id.txtName, report.getDeviceName());
            // Trip rows prefix each value with a caption. Some captions are hard-coded here and
            // others come from string resources below.
            baseViewHolder.setText(R.id.txtDistance, "Distance: " + UnitFormatter.formatDistance(user, report.getDistance(), true));
            baseViewHolder.setText(R.id.txtMaxSpeed, "Max Speed: " + UnitFormatter.formatSpeed(user, report.getMaxSpeed(), false));
            baseViewHolder.setText(R.id.txtAverageSpeed, "Average Speed: " + UnitFormatter.formatSpeed(user, report.getAverageSpeed(), false));
            baseViewHolder.setText(R.id.txtFuel, "Spent fuel: " + UnitFormatter.formatVolume(user, report.getSpentFuel(), true));
            baseViewHolder.setText(R.id.txtMileageFuel, "Mileage fuel: " + UnitFormatter.formatVolume(user, report.getMileageFuelConsumed(), true));
            baseViewHolder.setText(R.id.txtStartAddress, "Start Address: " + report.getStartAddress());
            baseViewHolder.setText(R.id.txtEndAddress, "End Address: " + report.getEndAddress());
            baseViewHolder.setText(R.id.txtStartTime, "Start Time: " + UnitFormatter.formatTimeForUser(user, report.getStartTime()));
            baseViewHolder.setText(R.id.txtEndTime, "End Time: " + UnitFormatter.formatTimeForUser(user, report.getEndTime()));

            // Each caption is read from resources through mContext and joined to the formatted
            // value with ": ".
            baseViewHolder.setText(R.id.tripDuration, mContext.getResources().getText(R.string.duration) + ": " + UnitFormatter.formatDuration(report.getDuration()));
            baseViewHolder.setText(R.id.txtACHours, mContext.getResources().getText(R.string.reportACHours) + ": " + UnitFormatter.formatDuration(report.getAirConditionerHours()));
            baseViewHolder.setText(R.id.txtOverspeedDuration, mContext.getResources().getText(R.string.overspeedDuration) + ": " + UnitFormatter.formatDuration(report.getOverspeedDuration()));
            baseViewHolder.setText(R.id.txtOverspeedDistance, mContext.getResources().getText(R.string.overspeedDistance) + ": " + UnitFormatter.formatDistance(user, report.getOverspeedDistance(), true));
        }

        // AC and ignition reports share one branch through the DurationReport cast, showing
        // addresses, times and on/off durations.
        if (t.getClass().equals(AcDurationReport.class) || t.getClass().equals(IgnitionDurationReport.class)) {
            DurationReport report = (DurationReport) t;
            baseViewHolder.setText(R.id.txtName, report.getDeviceName());
            baseViewHolder.setText(R.id.txtStartAddress, "Start Address: " + report.getStartAddress());
            baseViewHolder.setText(R.id.txtEndAddress, "End Address: " + report.getEndAddress());
            baseViewHolder.setText(R.id.txtStartTime, UnitFormatter.formatTimeForUser(user, report.getStartTime()));
            baseViewHolder.setText(R.id.txtEndTime, UnitFormatter.formatTimeForUser(user, report.getEndTime()));

            // The on and off durations are written without captions, unlike the address lines just
            // above.
            baseViewHolder.setText(R.id.txtOnHours, UnitFormatter.formatDuration(report.getOnDuration()));
            baseViewHolder.setText(R.id.txtOffHours, UnitFormatter.formatDuration(report.getOffDuration()));
        }

        // Stop rows reuse a layout that also has distance, speed and fuel views. Those are hidden
        // here, so the layout must contain all four ids.
        if (t.getClass().equals(StopReport.class)) {
            StopReport report = (StopReport) t;
            baseViewHolder.setText(R.id.txtName, report.getDeviceName());
            baseViewHolder.getView(R.id.txtDistance).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txtMaxSpeed).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txtAverageSpeed).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.txtFuel).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.txtAddress, "Address: " + report.getAddress());
            // The start and end times are captioned as arrival and departure for a stop.
            baseViewHolder.setText(R.id.txtStartTime, "Arrival Time: " + UnitFormatter.formatTimeForUser(user, report.getStartTime()));
            baseViewHolder.setText(R.id.txtEndTime, "Departure Time: " + UnitFormatter.formatTimeForUser(user, report.getEndTime()));
            baseViewHolder.setText(R.id.stopDuration, mContext.getResources().getText(R.string.duration) + ": " + UnitFormatter.formatDuration(report.getDuration()));
            baseViewHolder.setText(R.id.txtACHours, mContext.getResources().getText(R.string.reportACHours) + ": " + UnitFormatter.formatDuration(report.getAirConditionerHours()));
        }

        if (t.getClass().equals(Event.class)) {
            Event event = (Event) t;
            // The device comes from the shared map by the event's device id, and its name is read
            // directly.
            Device device =
                    devicesById.get(event.getDeviceId());
            baseViewHolder.setText(R.id.txtName, device.getName());
            // A "template" attribute, when present, replaces the event's show name in the event
            // line.
            baseViewHolder.setText(R.id.txtEventType, "Event: " +
                    (event.attributesContainskey("template") ? event.getString("template") : event.getShowName()));
            baseViewHolder.setText(R.id.txtPingTime, "Ping Time: " + UnitFormatter.formatTimeForUser(user, event.getServerTime()));
            // The alarm-type line starts hidden on every bind; only the alarm case below shows it
            // again.
            baseViewHolder.getView(R.id.alarmType).setVisibility(View.GONE);

            ImageView eventImage = baseViewHolder.getView(R.id.eventAbbreviation);
            // The info icon is the default. Cases that set no image keep it: deviceIdle,
            // deviceOverspeed, commandSend, deviceOverstay and any unknown type.
            eventImage.setImageResource(R.drawable.ic_info_black_24dp);

            // With a null type the info icon stays and the details view is hidden.
            baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
            if (event.getType() != null) {
                // Every case sets the details visibility itself, so each row's result does not
                // depend on what a reused view showed before.
                switch (event.getType()) {
                    case "ignitionOn":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.ignition_on);
                        break;

                    case "ignitionOff":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.ignition_off);
                        break;

                    case "acOn":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.ac_on);
                        break;

                    case "acOff":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.ac_off);
                        break;

                    case "deviceIdle":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The idle threshold is printed as a number of minutes; for example,
                        // idleDetectTime 15 gives "Idle more than 15 mins".
                        baseViewHolder.setText(R.id.txtEventDetails, "Idle more than " + event.getInteger("idleDetectTime") + " mins");
                        break;

                    case "driverChanged":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.ic_driver);
                        break;

                    case "alarm":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.alarmType).setVisibility(View.VISIBLE);
                        // The alarm subtype comes from the "alarm" attribute and appears on the
                        // line that was hidden above.
                        baseViewHolder.setText(R.id.alarmType, "Type: " + event.getString("alarm"));
                        eventImage.setImageResource(R.drawable.ic_alarm_bell);
                        break;

                    case "deviceOverspeed":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The "speed" attribute is formatted with the user's speed unit.
                        baseViewHolder.setText(R.id.txtEventDetails, "Overspeed Value: " + (UnitFormatter.formatSpeed(user, event.getDouble("speed"), false)));
                        break;

                    case "deviceRefuel":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // The fuel gained and fuel dropped amounts use the same volume formatting
                        // as the report rows.
                        baseViewHolder.setText(R.id.txtEventDetails, "Fuel Gain: " + (UnitFormatter.formatVolume(user, event.getDouble("fuelGained"), true)));
                        eventImage.setImageResource(R.drawable.ic_fuel);
                        break;

                    case "deviceFuelDrop":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.txtEventDetails, "Fuel Drop: " + (UnitFormatter.formatVolume(user, event.getDouble("fuelDropped"), true)));
                        eventImage.setImageResource(R.drawable.ic_fuel_red);
                        break;

                    case "commandSend":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);

                        // The command name is resolved from the cmdType string through
                        // getStringByName. Any exception while building this text hides the
                        // details line instead of stopping the bind.
                        try {
                            baseViewHolder.setText(R.id.txtEventDetails, BaseFormActivity.getStringByName(mContext, event.getString("cmdType"))
                                    + " command sent by " + event.getString("cmdSendByName"));
                        } catch (Exception e) {
                            // Hide the details when the command text cannot be built
                            baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        }

                        break;

                    case "commandResult":
                        // Only admins see the command result text; every viewer gets the same
                        // locked icon.
                        if (UserRoles.isAdmin(user)) {
                            baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                            baseViewHolder.setText(R.id.txtEventDetails, "Result:" + event.getString("result"));
                        } else {
                            baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        }

                        eventImage.setImageResource(R.drawable.locked);
                        break;

                    case "doorOpen":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.door_open);
                        break;

                    case "doorClosed":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        eventImage.setImageResource(R.drawable.door_close);
                        break;

                    case "deviceOverstay":
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.VISIBLE);
                        // For example, overstayDetectTime 30 gives "Overstayed more than 30 mins".
                        baseViewHolder.setText(R.id.txtEventDetails, "Overstayed more than " + (event.getInteger("overstayDetectTime")) + " mins");
                        break;

                    default:
                        // Unlisted event types show only the name, event line, ping time and info
                        // icon.
                        baseViewHolder.getView(R.id.txtEventDetails).setVisibility(View.GONE);
                        break;
                }
            }
        }

        if (t.getClass().equals(Position.class)) {
            Position position = (Position) t;
            // As with events, the device name comes from the shared map by the position's device
            // id.
            Device device =
                    devicesById.get(position.getDeviceId());
            baseViewHolder.setText(R.id.txtName, device.getName());
            // The trip distance and the odometer both use formatPositionDistance, reading the
            // "distance" and "totalDistance" attributes respectively.
            baseViewHolder.setText(R.id.txtDistance, "Distance: " + UnitFormatter.formatPositionDistance(user, position, "distance", true));
            baseViewHolder.setText(R.id.txtSpeed, "Speed: " + UnitFormatter.formatPositionSpeed(user, position, false));
            baseViewHolder.setText(R.id.txtOdometer, "Odometer: " + UnitFormatter.formatPositionDistance(user, position, "totalDistance", true));
            baseViewHolder.setText(R.id.txtPingAddress, "Address: " + position.getAddress());
            // Latitude and longitude are shown raw, without rounding or unit formatting.
            baseViewHolder.setText(R.id.txtLatitude, "Latitude: " + position.getLatitude());
            baseViewHolder.setText(R.id.txtLongitude, "Longitude: " + position.getLongitude());
            // The ping time is formatted from the position by formatServerTime rather than by
            // formatTimeForUser.
            baseViewHolder.setText(R.id.txtPingTime, "Ping Time: " + UnitFormatter.formatServerTime(user, position));
        }

    }
}
