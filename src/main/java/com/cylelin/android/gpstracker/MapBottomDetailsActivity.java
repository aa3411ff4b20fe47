/*
 * Fills a map screen's bottom sheet, and a compact ping-only strip, with the latest state of a
 * tracked device. A subclass picks the layout in resolveLayout and handles device taps in
 * onDeviceSelected. onCreate inflates that layout, binds the views and wraps the sheet in a
 * BottomSheetBehavior. setUser must run before the update and tracking methods, because it stores
 * the user whose role, settings and time zone they read. updateDeviceInfo reads attribute keys
 * from a Position, formats them, shows or hides the matching containers and calls updatePingInfo
 * for the speed, ping header and status icons. applyTrackingMode and resetSheetForTracking switch
 * between the full sheet and the ping strip.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.view.ReportView;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.TimeUtils;

import e.c.c.a.a.a;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

public abstract class MapBottomDetailsActivity extends MapBaseActivity implements ReportView {
  @BindView(R.id.bottom_sheet) NestedScrollView bottom_sheet;
  @BindView(R.id.bottom_ping_only_layout) LinearLayout bottom_ping_only_layout;

  @BindView(R.id.speed) TextView speed;
  @BindView(R.id.lastPingAgo) TextView lastPingAgo;
  @BindView(R.id.lastPingTime) TextView lastPingTime;
  @BindView(R.id.lastPingTimeOnly) TextView lastPingTimeOnly;

  @BindView(R.id.txtDistance) TextView txtDistance;
  @BindView(R.id.distance) TextView distance;
  @BindView(R.id.odometer) TextView odometer;
  @BindView(R.id.totalEngineHours) TextView totalEngineHours;
  @BindView(R.id.distanceFromLastStop) TextView distanceFromLastStop;
  @BindView(R.id.txt_todayMaxSpeed) TextView txtTodayMaxSpeed;
  @BindView(R.id.todayMaxSpeed) TextView todayMaxSpeed;

  @BindView(R.id.customLinearLayout) LinearLayout customLinearLayout;
  @BindView(R.id.customKey1) TextView customKey1;
  @BindView(R.id.customKey2) TextView customKey2;
  @BindView(R.id.txtFuel) TextView txtFuel;

  @BindView(R.id.todayMileageFuelContainer) LinearLayout todayMileageFuelContainer;
  @BindView(R.id.totalMileageFuelContainer) LinearLayout totalMileageFuelContainer;
  @BindView(R.id.todayFuelContainer) LinearLayout todayFuelContainer;
  @BindView(R.id.fuelConsumedContainer) LinearLayout fuelConsumedContainer;

  @BindView(R.id.ignitionContainer) LinearLayout ignitionContainer;
  @BindView(R.id.acContainer) LinearLayout acContainer;

  @BindView(R.id.txt_todayMileageFuel) TextView txtTodayMileageFuel;
  @BindView(R.id.todayMileageFuel) TextView todayMileageFuel;
  @BindView(R.id.totalMileageFuel) TextView totalMileageFuel;
  @BindView(R.id.txt_averageTodayFuel) TextView txtAverageTodayFuel;
  @BindView(R.id.averageTodayFuel) TextView averageTodayFuel;
  @BindView(R.id.txt_todayRunningTime) TextView txtTodayRunningTime;
  @BindView(R.id.todayRunningTime) TextView todayRunningTime;
  @BindView(R.id.txt_todayStoppedTime) TextView txtTodayStoppedTime;
  @BindView(R.id.todayStoppedTime) TextView todayStoppedTime;
  @BindView(R.id.txt_todayIdleTime) TextView txtTodayIdleTime;
  @BindView(R.id.todayIdleTime) TextView todayIdleTime;

  @BindView(R.id.txt_todayIgnitionOnTime) TextView txtTodayIgnitionOnTime;
  @BindView(R.id.todayIgnitionOnTime) TextView todayIgnitionOnTime;
  @BindView(R.id.txt_todayIgnitionOffTime) TextView txtTodayIgnitionOffTime;
  @BindView(R.id.todayIgnitionOffTime) TextView todayIgnitionOffTime;
  @BindView(R.id.ignitionSinceText) TextView ignitionSinceText;
  @BindView(R.id.ignitionSinceTime) TextView ignitionSinceTime;

  @BindView(R.id.txt_todayAcOnTime) TextView txtTodayAcOnTime;
  @BindView(R.id.todayAcOnTime) TextView todayAcOnTime;
  @BindView(R.id.txt_todayAcOffTime) TextView txtTodayAcOffTime;
  @BindView(R.id.todayAcOffTime) TextView todayAcOffTime;
  @BindView(R.id.acSinceText) TextView acSinceText;
  @BindView(R.id.acSinceTime) TextView acSinceTime;

  @BindView(R.id.ignitionToggle) ImageView ignitionToggle;
  @BindView(R.id.batteryToggle) ImageView batteryToggle;
  @BindView(R.id.acToggle) ImageView acToggle;
  @BindView(R.id.doorToggle) ImageView doorToggle;
  @BindView(R.id.lockToggle) ImageView lockToggle;

  /**
   * Must hold a layout resource by the time onCreate calls setContentView, so the subclass sets it
   * from resolveLayout, for example through setLayoutId.
   */
  protected int layoutResId;
  /**
   * Set only by setUser; updatePingInfo and both tracking methods read it, so calling them before
   * setUser dereferences null.
   */
  private User user;
  /**
   * Derived from the user in setUser; every formatTimeInZone call in this class formats the ping
   * time in this zone.
   */
  TimeZone timeZone;

  /**
   * Created in onCreate from the bound sheet view and null before then; both tracking methods and
   * hideBottomSheet drive the sheet through it.
   */
  BottomSheetBehavior bottomSheet;

  @BindView(R.id.lastPingTimeHeaderOnly) TextView lastPingTimeHeaderOnly;
  @BindView(R.id.lastPingTimeHeader) TextView lastPingTimeHeader;
  @BindView(R.id.lastPingAgoText) TextView lastPingAgoText;

  /**
   * The order matters: resolveLayout fills layoutResId, setContentView inflates it, ButterKnife
   * can bind the annotated fields only after that, and BottomSheetBehavior.from needs the bound
   * bottom_sheet view.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resolveLayout();
    setContentView(layoutResId);
    ButterKnife.bind(this);

    bottomSheet = BottomSheetBehavior.from(bottom_sheet);
  }

  protected abstract void resolveLayout();

  /**
   * Report callbacks do nothing here, except that the summary of the selected device goes on to
   * showSummaryPage. A subclass must override any it relies on.
   */
  @Override public void showEvents(List<Event> result) {
  }

  @Override public void showSummaries(List<SummaryReport> result) {
    showSummaryPage(result);
  }

  @Override public void showTrips(List<TripReport> result) {

  }

  @Override public void showStops(List<StopReport> result) {

  }

  @Override public void showEventSearch(List<Event> result) {

  }

  @Override public void showSummarySearch(List<SummaryReport> result) {

  }

  @Override public void showTripSearch(List<TripReport> result) {

  }

  @Override public void showStopSearch(List<StopReport> result) {

  }

  @Override public void showEventPage(List<Event> result) {

  }

  @Override public void showPositionPage(List<Position> result) {

  }

  @Override public void showStopPage(List<StopReport> result) {

  }

  @Override public void showSummaryPage(List<SummaryReport> result) {

  }

  @Override public void showTripPage(List<TripReport> result) {

  }

  @Override public void showReportPage(List<Position> result) {
  }

  @Override public void showUserDeviceReports(List<UserAndDeviceBaseReport> result) {
  }

  @Override public void showReportPositions(List<Position> result) {
  }

  protected q.c.a.b getStartOfDay() {

    return new q.c.a.b().x0();
  }

  /**
   * Takes the current time from Calendar in the default zone and zeroes the seconds and
   * milliseconds, so 10:42:37.512 becomes 10:42:00.000 before the Date is passed on.
   */
  protected q.c.a.b getCurrentMinute() {

    Calendar rightNow = Calendar.getInstance();
    rightNow.set(Calendar.SECOND, 0);
    rightNow.set(Calendar.MILLISECOND, 0);
    return new q.c.a.b(rightNow.getTime());
  }

  /**
   * The header reports an invalid or lagging fix only to users with full access; everyone else
   * always sees the plain ping-time header. A fix that is both invalid and lagging gets the
   * combined message.
   */
  public void updatePingInfo(Device device, Position position, boolean isDay) {
    speed.setText(UnitFormatter.formatPositionSpeed(user, position, false));
    lastPingTime.setText(UnitFormatter.formatTimeInZone(timeZone, position.getFixTime()));
    boolean isPositionInValid = !position.getValid();
    boolean isDeviceLagging = position.getBoolean("deviceLagging");

    if ((isPositionInValid || isDeviceLagging) && UserRoles.hasFullAccess(user)) {
      if (isPositionInValid && isDeviceLagging) {
        setLastPingTimeHeaders(getString(R.string.ping_time_invalid_lagging));
      } else if (isPositionInValid) {
        setLastPingTimeHeaders(getString(R.string.ping_time_invalid));
      } else {
        setLastPingTimeHeaders(getString(R.string.ping_time_lagging));
      }
    } else {
      setLastPingTimeHeaders(getString(R.string.ping_time));
    }

    // Each icon is shown only if its attribute key is present, with the first drawable for true
    // and the second for false. A position with door=true shows door_close.
    updateStatusIcon(position, ignitionToggle, "ignition", R.drawable.ignition_on,
        R.drawable.ignition_off, false);
    updateStatusIcon(position, batteryToggle, "charge", R.drawable.battery_charge,
        R.drawable.battery_discharge, false);
    updateStatusIcon(position, acToggle, "ac", R.drawable.ac_on, R.drawable.ac_off, false);
    updateStatusIcon(position, doorToggle, "door", R.drawable.door_close, R.drawable.door_open,
        false);
    // The last argument is negated, so the lock icon appears only when the device's
    // commandPermission is true.
    updateStatusIcon(position, lockToggle, "blocked", R.drawable.locked, R.drawable.unlocked,
        !device.getBoolean("commandPermission"));
  }

  /**
   * Writes the same text to the sheet view and to the ping-only strip, so the two views always
   * show the same time.
   */
  private void setLastPingTimeTexts(String lastPingTime1) {
    lastPingTime.setText(lastPingTime1);
    lastPingTimeOnly.setText(lastPingTime1);
  }

  /**
   * The commandPermission flag here hides the icon when true. Only the lock call passes anything
   * but false.
   */
  private void updateStatusIcon(Position position, ImageView ignitionToggle1, String key,
      int state1, int state2, boolean commandPermission) {
    if (!commandPermission && position.attributesContainskey(key)) {
      ignitionToggle1.setVisibility(View.VISIBLE);
      ignitionToggle1.setImageResource(
          position.getBooleanValue(key) ? state1 : state2);
    } else {
      ignitionToggle1.setVisibility(View.GONE);
    }
  }

  /**
   * The user argument shadows the field, so formatting here and the role check in the IN_ACTIVE
   * branch use the argument, while updatePingInfo uses the user from setUser. isDay selects the
   * day-report wording and hides the fuel-consumed block.
   */
  public void updateDeviceInfo(User user, Device device, String ping, Position position,
      boolean isDay) {
    // Any one of the three keys is enough to show the custom row. Its text views are still filled
    // for keys that are absent.
    if (position.attributesContainskey("mtCustom1")
        || position.attributesContainskey("mtCustom2")
        || position.attributesContainskey("fuel")) {
      customLinearLayout.setVisibility(View.VISIBLE);

      customKey1.setText(position.getCustomString("mtCustom1", true, false));
      customKey2.setText(position.getCustomString("mtCustom2", true, false));
      txtFuel.setText(position.getCustomString("fuel", false, true));
    } else {
      customLinearLayout.setVisibility(View.GONE);
    }

    odometer.setText(UnitFormatter.formatPositionDistance(user, position, "totalDistance", true));
    distance.setText(UnitFormatter.formatPositionDistance(user, position, "todayDistance", false));
    // Set before updatePingInfo; in non-day mode a known currentStatus later replaces this label.
    lastPingAgoText.setText(ping);

    updatePingInfo(device, position, isDay);

    if (isDay) {
      fuelConsumedContainer.setVisibility(View.GONE);
    } else {
      fuelConsumedContainer.setVisibility(View.VISIBLE);
      // todayFuel wins over fuel. With only fuel present, the value becomes an underlined "Get
      // Value" link that calls onDeviceSelected. Because the views are reused between calls, the
      // todayFuel branch must clear the underline, colour and listener left over from an earlier
      // link.
      if (position.attributesContainskey("todayFuel")) {
        todayFuelContainer.setVisibility(View.VISIBLE);
        averageTodayFuel.setText("~ " + UnitFormatter.formatPositionVolume(user, position, "todayFuel", false));
        averageTodayFuel.setTextColor(c.g.e.a.d(this, R.color.green_dark));
        averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        averageTodayFuel.setOnClickListener(null);
      } else if (position.attributesContainskey("fuel")) {
        todayFuelContainer.setVisibility(View.VISIBLE);
        averageTodayFuel.setText("Get Value");
        averageTodayFuel.setPaintFlags(averageTodayFuel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        averageTodayFuel.setTextColor(c.g.e.a.d(this, R.color.blue_dark));
        averageTodayFuel.setOnClickListener(view -> onFuelGetValueClick(device, view));
      } else {
        todayFuelContainer.setVisibility(View.GONE);
      }

      // The today and total mileage rows are shown or hidden together, keyed only on
      // todayMileageFuelConsumed, even though the total row reads mileageFuelConsumed.
      if (position.attributesContainskey("todayMileageFuelConsumed")) {
        todayMileageFuelContainer.setVisibility(View.VISIBLE);
        todayMileageFuel.setText("~ " + UnitFormatter.formatPositionVolume(user, position, "todayMileageFuelConsumed", false));
        totalMileageFuelContainer.setVisibility(View.VISIBLE);
        totalMileageFuel.setText("~ " + UnitFormatter.formatPositionVolume(user, position, "mileageFuelConsumed", false));
      } else {
        todayMileageFuelContainer.setVisibility(View.GONE);
        totalMileageFuelContainer.setVisibility(View.GONE);
      }
    }

    totalEngineHours.setText(formatHours(position.getLong("hours")) + "");
    distanceFromLastStop.setText(UnitFormatter.formatPositionDistance(user, position, "distanceFromLastStop", true));
    todayMaxSpeed.setText(UnitFormatter.formatSpeed(user, position.getDouble("todayMaxSpeed"), false));

    setDurationText(todayRunningTime, position.getLong("todayRunningTime"));
    setDurationText(todayStoppedTime, position.getLong("todayStoppedTime"));
    setDurationText(todayIdleTime, position.getLong("todayIdleTime"));

    // Shown if either the on or the off total exists; the missing one is still read and formatted.
    if (position.attributesContainskey("todayIgnitionOnTime")
        || position.attributesContainskey("todayIgnitionOffTime")) {
      ignitionContainer.setVisibility(View.VISIBLE);
      setDurationText(todayIgnitionOnTime, position.getLong("todayIgnitionOnTime"));
      setDurationText(todayIgnitionOffTime, position.getLong("todayIgnitionOffTime"));
      // setSinceTexts shows ignitionOnSince when it is non-zero, otherwise ignitionOffSince, with
      // the matching label.
      setSinceTexts(ignitionSinceTime, ignitionSinceText,
          getString(R.string.ignitionOnSince), getString(R.string.ignitionOffSince),
          position.getLong("ignitionOnSince"), position.getLong("ignitionOffSince"));
    } else {
      ignitionContainer.setVisibility(View.GONE);
    }

    if (position.attributesContainskey("todayAcOnTime")
        || position.attributesContainskey("todayAcOffTime")) {
      acContainer.setVisibility(View.VISIBLE);
      setDurationText(todayAcOnTime, position.getLong("todayAcOnTime"));
      setDurationText(todayAcOffTime, position.getLong("todayAcOffTime"));
      setSinceTexts(acSinceTime, acSinceText, getString(R.string.acOnSince),
          getString(R.string.acOffSince), position.getLong("acOnSince"),
          position.getLong("acOffSince"));
    } else {
      acContainer.setVisibility(View.GONE);
    }

    if (isDay) {
      txtTodayMaxSpeed.setText(getString(R.string.dayMaxSpeed));
      txtDistance.setText(getString(R.string.day_distance));
      txtTodayAcOnTime.setText(getString(R.string.dayAcOnTime));
      txtTodayAcOffTime.setText(getString(R.string.dayAcOffTime));
      txtTodayIgnitionOnTime.setText(getString(R.string.dayIgnitionOnTime));
      txtTodayIgnitionOffTime.setText(getString(R.string.dayIgnitionOffTime));
      txtTodayMileageFuel.setText(getString(R.string.dayMileageConsumedFuel));
      txtAverageTodayFuel.setText(getString(R.string.dayFuel));
      txtTodayRunningTime.setText(getString(R.string.dayRunningTime));
      txtTodayStoppedTime.setText(getString(R.string.dayStoppedTime));
      txtTodayIdleTime.setText(getString(R.string.dayIdleTime));

      lastPingAgoText.setText(ping);
      // In day mode the "ago" value is based on the fix time, and the time row shows the fix time
      // rather than the server time.
      lastPingAgo.setText(a.d(position.getFixTime().i()) + "");
      setLastPingTimeTexts(UnitFormatter.formatTimeInZone(timeZone, position.getFixTime()));
    } else {
      txtTodayMaxSpeed.setText(getString(R.string.todayMaxSpeed));
      txtDistance.setText(getString(R.string.today_distance));
      txtTodayAcOnTime.setText(getString(R.string.todayAcOnTime));
      txtTodayAcOffTime.setText(getString(R.string.todayAcOffTime));
      txtTodayIgnitionOnTime.setText(getString(R.string.todayIgnitionOnTime));
      txtTodayIgnitionOffTime.setText(getString(R.string.todayIgnitionOffTime));
      txtTodayMileageFuel.setText(getString(R.string.todayMileageConsumedFuel));
      txtAverageTodayFuel.setText(getString(R.string.todayFuel));
      txtTodayRunningTime.setText(getString(R.string.todayRunningTime));
      txtTodayStoppedTime.setText(getString(R.string.todayStoppedTime));
      txtTodayIdleTime.setText(getString(R.string.todayIdleTime));

      // Fallback chain: "Not found" without an idle time, "Running" while motion is true,
      // otherwise a since-text built with the English since_messages bundle plus any month suffix
      // from TimeUtils. A currentStatus value below overwrites this.
      String sinceString = "Not found";
      if (position.getIdleAtTime() != null) {
        if (position.getBooleanValue("motion")) {
          sinceString = "Running";
        } else {
          e.c.c.a.a.b.b_2 formatter = new e.c.c.a.a.b.b_2();
          Locale locale = Locale.ENGLISH;
          formatter.d(ResourceBundle.getBundle("since_messages", locale));
          e.c.c.a.a.b sinceFormatter = formatter.a();
          sinceString = a.e(position.getIdleAtTime().i(), sinceFormatter);
          String months = TimeUtils.periodSuffix(position.getIdleAtTime(), new q.c.a.b());
          if (months != null) sinceString += months;
        }
      }

      lastPingAgo.setText(sinceString);
      setLastPingTimeTexts(
          UnitFormatter.formatTimeInZone(timeZone, position.getServerTime()));
      // A status outside these four cases leaves the since-text and label computed above.
      if (position.getAttributes().containsKey("currentStatus")) {
        switch (position.getString("currentStatus")) {
          case "RUNNING":
            lastPingAgoText.setText(getString(R.string.runningSince));
            lastPingAgo.setText(formatSinceDuration(position.getLong("runningSince")));
            break;
          case "STOPPED":
            lastPingAgoText.setText(getString(R.string.stoppedSince));
            lastPingAgo.setText(formatSinceDuration(position.getLong("stoppedSince")));
            break;
          case "IDLE":
            lastPingAgoText.setText(getString(R.string.idleSince));
            lastPingAgo.setText(formatSinceDuration(position.getLong("idleSince")));
            break;
          case "IN_ACTIVE":
            lastPingAgoText.setText(getString(R.string.inactive));
            // Users without full access see a dash instead of how long the device has been
            // inactive.
            if (UserRoles.hasFullAccess(user)) {
              lastPingAgo.setText(formatSinceDuration(position.getLong("inActiveSince")));
            } else {
              lastPingAgo.setText(getString(R.string.dash));
            }
            break;
        }
      }
    }
  }

  /**
   * Treats millis as an elapsed duration, not a timestamp: the start is now minus millis, so 90000
   * gives a start 90 seconds ago. The month suffix is appended only when TimeUtils returns
   * non-null.
   */
  private String formatSinceDuration(long millis) {
    q.c.a.b start = new q.c.a.b(System.currentTimeMillis() - millis);

    e.c.c.a.a.b.b_2 formatter = new e.c.c.a.a.b.b_2();
    Locale locale = Locale.ENGLISH;
    formatter.d(ResourceBundle.getBundle("since_messages", locale));
    e.c.c.a.a.b sinceFormatter = formatter.a();
    String sinceString = a.e(start.i(), sinceFormatter);
    String months = TimeUtils.periodSuffix(start, new q.c.a.b());
    if (months != null) sinceString += months;
    return sinceString;
  }

  /**
   * Reached through the "Get Value" link; the clicked view is ignored and the subclass decides
   * what selecting the device does.
   */
  private void onFuelGetValueClick(Device device, View v) {
    onDeviceSelected(device);
  }

  private void setLastPingTimeHeaders(String msg) {
    lastPingTimeHeader.setText(msg);
    // Null-checked, unlike lastPingTimeHeader, so a missing strip header does not stop the main
    // header from updating.
    if (lastPingTimeHeaderOnly != null) lastPingTimeHeaderOnly.setText(msg);
  }

  protected abstract void onDeviceSelected(Device device);

  /**
   * The on time takes priority whenever it is non-zero. With onTime=0 and offTime=5000, the off
   * duration and offSinceString are shown. Only timeField is null-checked, so txtField must be
   * non-null whenever timeField is.
   */
  public void setSinceTexts(TextView timeField, TextView txtField, String onSinceString,
      String offSinceString, long onTime, long offTime) {
    if (timeField != null) {
      if (onTime != 0) {
        timeField.setText(UnitFormatter.formatDuration(onTime) + "");
        txtField.setText(onSinceString);
      } else {
        timeField.setText(UnitFormatter.formatDuration(offTime) + "");
        txtField.setText(offSinceString);
      }
    }
  }

  /**
   * Does nothing for a null field. Otherwise the raw value goes to UnitFormatter.formatDuration
   * unchanged.
   */
  public void setDurationText(TextView field, long value) {
    if (field != null) {
      field.setText(UnitFormatter.formatDuration(value) + "");
    }
  }

  /**
   * Takes effect only if called before onCreate reaches setContentView, for example from
   * resolveLayout.
   */
  public void setLayoutId(int layoutResId) {
    this.layoutResId = layoutResId;
  }

  public String formatHours(long value) {
    return UnitFormatter.formatDuration(value);
  }

  /**
   * Call this before any update or tracking method. The time zone is worked out once here and is
   * not recomputed if the user object changes later.
   */
  public void setUser(User user) {
    this.user = user;
    timeZone = UnitFormatter.getUserTimeZone(user);
  }

  /**
   * Holds the height last passed to applyTrackingMode, not a BottomSheetBehavior state.
   * resetSheetForTracking tests it for zero.
   */
  int trackingState;

  /**
   * The trackingState argument shadows the field: the sheet gets the argument, and the field
   * stores height. A tracking-only user never sees the sheet, only the ping strip, and only when
   * height is non-zero. Others get the strip hidden and the sheet set to the given state,
   * hideability and a peek height converted from dp to pixels.
   */
  public void applyTrackingMode(boolean isHidden, int trackingState, int height) {

    this.trackingState = height;
    if (user.getBoolean("ui.trackingOnly")) {
      hideBottomSheet();
      if (height != 0) {
        setPingLayoutVisibility(View.VISIBLE);
      }
    } else {
      setPingLayoutVisibility(View.GONE);
      bottomSheet.setState(trackingState);
      bottomSheet.setHideable(isHidden);
      bottomSheet.setPeekHeight(dpToPixels(height));
    }
  }

  /**
   * Tolerates a null strip view, so the tracking methods can be called without it.
   */
  private void setPingLayoutVisibility(int visibilityState) {
    if (bottom_ping_only_layout != null) {
      bottom_ping_only_layout.setVisibility(visibilityState);
    }
  }

  public void hideBottomSheet() {
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * Mirrors applyTrackingMode but reuses the stored height instead of a new one. Outside
   * tracking-only mode it always expands the sheet fully rather than restoring the earlier state.
   */
  public void resetSheetForTracking() {
    if (user.getBoolean("ui.trackingOnly")) {
      hideBottomSheet();
      if (trackingState != 0) {
        setPingLayoutVisibility(View.VISIBLE);
      }
    } else {
      setPingLayoutVisibility(View.GONE);
      bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }
}
