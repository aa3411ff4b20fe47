/*
 * Binds the bottom details sheet's views from an inflated layout to fields of a
 * MapBottomDetailsActivity. The parent binding gets only the source view's Context, and every
 * lookup below reads from the source view itself. A required lookup throws from the constructor
 * when the id is missing or the view has a different class. An optional lookup leaves the field
 * null when the id is missing, so code that reads an optional field must handle null.
 * MapPerDeviceActivity_ViewBinding extends this class and runs this constructor before it binds
 * its own views from the same root.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    /**
     * source must be non-null, because its Context is read before any lookup. Each assignment
     * below writes straight into target, so if a lookup throws partway through, the earlier fields
     * stay set and the later ones stay untouched.
     */
    public MapBottomDetailsActivity_ViewBinding(MapBottomDetailsActivity target, View source) {
        // The parent constructor receives a Context, not the view tree. Any view this level needs
        // must be looked up here from source.
        super(target, source.getContext());

        // The view under R.id.bottom_sheet must be a NestedScrollView. A view of another class
        // with this id fails the typed cast and throws, and the quoted field description goes into
        // the error message.
        target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
        // Not every field uses the same helper: bottom_sheet, lastPingTime, speed and the toggles
        // below are required, the rest optional. Keep each field on its helper when moving or
        // copying lines.
        target.lastPingTime = Utils.findRequiredViewAsType(source, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        // From here on, the lookups tolerate layouts that leave out the ping-time headers, the ago
        // text and the statistics rows: each field that has no matching id stays null.
        target.lastPingTimeHeader = Utils.findOptionalViewAsType(source, R.id.lastPingTimeHeader, "field 'lastPingTimeHeader'", TextView.class);
        target.lastPingTimeOnly = Utils.findOptionalViewAsType(source, R.id.lastPingTimeOnly, "field 'lastPingTimeOnly'", TextView.class);
        target.lastPingTimeHeaderOnly = Utils.findOptionalViewAsType(source, R.id.lastPingTimeHeaderOnly, "field 'lastPingTimeHeaderOnly'", TextView.class);
        target.lastPingAgo = Utils.findOptionalViewAsType(source, R.id.lastPingAgo, "field 'lastPingAgo'", TextView.class);
        target.lastPingAgoText = Utils.findOptionalViewAsType(source, R.id.lastPingAgoText, "field 'lastPingAgoText'", TextView.class);
        target.odometer = Utils.findOptionalViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
        // speed is the one required field among the statistics. A layout without R.id.speed throws
        // here, after lastPingTime and the optional fields above it have already been written.
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.distance = Utils.findOptionalViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.txtDistance = Utils.findOptionalViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        // customKey1 and customKey2 are optional plain TextViews, so null is possible and readers
        // must check before setting text.
        target.customKey1 = Utils.findOptionalViewAsType(source, R.id.customKey1, "field 'customKey1'", TextView.class);
        target.customKey2 = Utils.findOptionalViewAsType(source, R.id.customKey2, "field 'customKey2'", TextView.class);
        target.txtFuel = Utils.findOptionalViewAsType(source, R.id.txtFuel, "field 'txtFuel'", TextView.class);
        target.averageTodayFuel = Utils.findOptionalViewAsType(source, R.id.averageTodayFuel, "field 'averageTodayFuel'", TextView.class);
        target.txtAverageTodayFuel = Utils.findOptionalViewAsType(source, R.id.txtAverageTodayFuel, "field 'txtAverageTodayFuel'", TextView.class);
        target.totalMileageFuel = Utils.findOptionalViewAsType(source, R.id.totalMileageFuel, "field 'totalMileageFuel'", TextView.class);
        target.todayMileageFuel = Utils.findOptionalViewAsType(source, R.id.todayMileageFuel, "field 'todayMileageFuel'", TextView.class);
        target.txtTodayMileageFuel = Utils.findOptionalViewAsType(source, R.id.txtTodayMileageFuel, "field 'txtTodayMileageFuel'", TextView.class);
        // totalEngineHours has no txt-prefixed partner bound here, unlike most of the
        // today-statistics fields around it.
        target.totalEngineHours = Utils.findOptionalViewAsType(source, R.id.totalEngineHours, "field 'totalEngineHours'", TextView.class);
        target.todayStoppedTime = Utils.findOptionalViewAsType(source, R.id.todayStoppedTime, "field 'todayStoppedTime'", TextView.class);
        target.txtTodayStoppedTime = Utils.findOptionalViewAsType(source, R.id.txtTodayStoppedTime, "field 'txtTodayStoppedTime'", TextView.class);
        target.todayRunningTime = Utils.findOptionalViewAsType(source, R.id.todayRunningTime, "field 'todayRunningTime'", TextView.class);
        target.txtTodayRunningTime = Utils.findOptionalViewAsType(source, R.id.txtTodayRunningTime, "field 'txtTodayRunningTime'", TextView.class);
        target.todayIgnitionOnTime = Utils.findOptionalViewAsType(source, R.id.todayIgnitionOnTime, "field 'todayIgnitionOnTime'", TextView.class);
        target.txtTodayIgnitionOnTime = Utils.findOptionalViewAsType(source, R.id.txtTodayIgnitionOnTime, "field 'txtTodayIgnitionOnTime'", TextView.class);
        target.todayIgnitionOffTime = Utils.findOptionalViewAsType(source, R.id.todayIgnitionOffTime, "field 'todayIgnitionOffTime'", TextView.class);
        target.txtTodayIgnitionOffTime = Utils.findOptionalViewAsType(source, R.id.txtTodayIgnitionOffTime, "field 'txtTodayIgnitionOffTime'", TextView.class);
        // The ignition "since" pair and the matching AC pair further down are both optional.
        // Either view of a pair can be null independently of the other.
        target.ignitionSinceTime = Utils.findOptionalViewAsType(source, R.id.ignitionSinceTime, "field 'ignitionSinceTime'", TextView.class);
        target.ignitionSinceText = Utils.findOptionalViewAsType(source, R.id.ignitionSinceText, "field 'ignitionSinceText'", TextView.class);
        target.todayAcOnTime = Utils.findOptionalViewAsType(source, R.id.todayAcOnTime, "field 'todayAcOnTime'", TextView.class);
        target.txtTodayAcOnTime = Utils.findOptionalViewAsType(source, R.id.txtTodayAcOnTime, "field 'txtTodayAcOnTime'", TextView.class);
        target.todayAcOffTime = Utils.findOptionalViewAsType(source, R.id.todayAcOffTime, "field 'todayAcOffTime'", TextView.class);
        target.txtTodayAcOffTime = Utils.findOptionalViewAsType(source, R.id.txtTodayAcOffTime, "field 'txtTodayAcOffTime'", TextView.class);
        target.acSinceTime = Utils.findOptionalViewAsType(source, R.id.acSinceTime, "field 'acSinceTime'", TextView.class);
        target.acSinceText = Utils.findOptionalViewAsType(source, R.id.acSinceText, "field 'acSinceText'", TextView.class);
        target.todayIdleTime = Utils.findOptionalViewAsType(source, R.id.todayIdleTime, "field 'todayIdleTime'", TextView.class);
        target.txtTodayIdleTime = Utils.findOptionalViewAsType(source, R.id.txtTodayIdleTime, "field 'txtTodayIdleTime'", TextView.class);
        // distanceFromLastStop is also bound without a txt-prefixed partner.
        target.distanceFromLastStop = Utils.findOptionalViewAsType(source, R.id.distanceFromLastStop, "field 'distanceFromLastStop'", TextView.class);
        target.todayMaxSpeed = Utils.findOptionalViewAsType(source, R.id.todayMaxSpeed, "field 'todayMaxSpeed'", TextView.class);
        target.txtTodayMaxSpeed = Utils.findOptionalViewAsType(source, R.id.txtTodayMaxSpeed, "field 'txtTodayMaxSpeed'", TextView.class);

        // The five state toggles are required ImageViews. A layout that shows the sheet without
        // them cannot use this binding.
        target.ignitionToggle = Utils.findRequiredViewAsType(source, R.id.ignitionToggle, "field 'ignitionToggle'", ImageView.class);
        target.acToggle = Utils.findRequiredViewAsType(source, R.id.acToggle, "field 'acToggle'", ImageView.class);
        target.doorToggle = Utils.findRequiredViewAsType(source, R.id.doorToggle, "field 'doorToggle'", ImageView.class);
        target.batteryToggle = Utils.findRequiredViewAsType(source, R.id.batteryToggle, "field 'batteryToggle'", ImageView.class);
        target.lockToggle = Utils.findRequiredViewAsType(source, R.id.lockToggle, "field 'lockToggle'", ImageView.class);
        // The containers are optional, but a view found under one of these ids still has to be a
        // LinearLayout. The optional helper checks the cast all the same, so a container of
        // another ViewGroup type throws.
        target.customLinearLayout = Utils.findOptionalViewAsType(source, R.id.customLinearLayout, "field 'customLinearLayout'", LinearLayout.class);
        target.todayFuelContainer = Utils.findOptionalViewAsType(source, R.id.todayFuelContainer, "field 'todayFuelContainer'", LinearLayout.class);
        target.totalMileageFuelContainer = Utils.findOptionalViewAsType(source, R.id.totalMileageFuelContainer, "field 'totalMileageFuelContainer'", LinearLayout.class);
        target.todayMileageFuelContainer = Utils.findOptionalViewAsType(source, R.id.todayMileageFuelContainer, "field 'todayMileageFuelContainer'", LinearLayout.class);
        target.fuelConsumedContainer = Utils.findOptionalViewAsType(source, R.id.fuelConsumedContainer, "field 'fuelConsumedContainer'", LinearLayout.class);
        target.acContainer = Utils.findOptionalViewAsType(source, R.id.acContainer, "field 'acContainer'", LinearLayout.class);
        target.ignitionContainer = Utils.findOptionalViewAsType(source, R.id.ignitionContainer, "field 'ignitionContainer'", LinearLayout.class);
        // bottom_ping_only_layout is null in layouts without the ping-only row.
        target.bottom_ping_only_layout = Utils.findOptionalViewAsType(source, R.id.bottom_ping_only_layout, "field 'bottom_ping_only_layout'", LinearLayout.class);

    }
}
