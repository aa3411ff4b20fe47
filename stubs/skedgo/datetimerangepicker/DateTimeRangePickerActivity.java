/** Replacement for DateTimeRangePicker (com.skedgo, not served): a screen that picks a start and an end date-time and returns them. */
package skedgo.datetimerangepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Two buttons show the start and the end; each opens a date picker (limited to the allowed days)
 * and then a time picker. Done returns RESULT_OK with the extras "startTimeInMillis",
 * "endTimeInMillis" and "timeZone" (an id); it is enabled only while the start is not after the
 * end.
 */
public class DateTimeRangePickerActivity extends Activity {

    private static final String KEY_TIME_ZONE = "timeZone";
    private static final String KEY_START = "startTimeInMillis";
    private static final String KEY_END = "endTimeInMillis";
    private static final String KEY_MIN = "minDateInMillis";
    private static final String KEY_MAX = "maxDateInMillis";

    /** The Kotlin companion, under the name the app uses. */
    public static final Companion t = new Companion();

    private TimeZone timeZone;
    private Calendar start;
    private Calendar end;
    private long minDate;
    private long maxDate;
    private Button startButton;
    private Button endButton;
    private Button doneButton;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The intent that opens the picker ({@code a} = newIntent).
         */
        public Intent a(Context context, TimeZone timeZone, long startTimeInMillis, long minDateInMillis,
                        long endTimeInMillis, long maxDateInMillis) {
            return new Intent(context, DateTimeRangePickerActivity.class)
                    .putExtra(KEY_TIME_ZONE, timeZone.getID())
                    .putExtra(KEY_START, startTimeInMillis)
                    .putExtra(KEY_MIN, minDateInMillis)
                    .putExtra(KEY_END, endTimeInMillis)
                    .putExtra(KEY_MAX, maxDateInMillis);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String zoneId = intent.getStringExtra(KEY_TIME_ZONE);
        timeZone = zoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId);
        long now = System.currentTimeMillis();
        start = calendarAt(intent.getLongExtra(KEY_START, now));
        end = calendarAt(intent.getLongExtra(KEY_END, now));
        minDate = intent.getLongExtra(KEY_MIN, 0);
        maxDate = intent.getLongExtra(KEY_MAX, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        startButton = new Button(this);
        startButton.setOnClickListener(v -> pick(start));
        endButton = new Button(this);
        endButton.setOnClickListener(v -> pick(end));
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> done());
        layout.addView(startButton);
        layout.addView(endButton);
        layout.addView(doneButton);
        setContentView(layout);
        showRange();
    }

    private Calendar calendarAt(long millis) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Sets the calendar's day, then its time.
     */
    private void pick(Calendar calendar) {
        DatePickerDialog dateDialog = new DatePickerDialog(this, (view, year, month, day) -> {
            calendar.set(year, month, day);
            showRange();
            new TimePickerDialog(this, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                showRange();
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0) {
            dateDialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate > 0) {
            dateDialog.getDatePicker().setMaxDate(maxDate);
        }
        dateDialog.show();
    }

    private void showRange() {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        format.setTimeZone(timeZone);
        startButton.setText("Start: " + format.format(start.getTime()));
        endButton.setText("End: " + format.format(end.getTime()));
        doneButton.setEnabled(!start.after(end));
    }

    private void done() {
        setResult(RESULT_OK, new Intent()
                .putExtra(KEY_START, start.getTimeInMillis())
                .putExtra(KEY_END, end.getTimeInMillis())
                .putExtra(KEY_TIME_ZONE, timeZone.getID()));
        finish();
    }
}
