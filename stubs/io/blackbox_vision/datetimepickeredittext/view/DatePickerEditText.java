/** Replacement for DateTimePickerEditText (io.blackbox_vision, not served): a text field that holds a date and picks it in a dialog. */
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Shows its date as text in the given format; a tap opens a date picker and writes the chosen
 * date back. Member names are the ones the app calls (the app was built against an obfuscated
 * copy): {@code c} = setDate, {@code d} = setDateFormat, {@code e} = setManager.
 */
public class DatePickerEditText extends EditText {

    private Calendar date = Calendar.getInstance();
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    public DatePickerEditText(Context context) {
        this(context, null);
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> showPicker());
    }

    /**
     * The date shown; a copy.
     */
    public Calendar getDate() {
        return (Calendar) date.clone();
    }

    /**
     * Sets the date and shows it.
     */
    public void c(Calendar calendar) {
        date = (Calendar) calendar.clone();
        setText(dateFormat.format(date.getTime()));
    }

    /**
     * Sets the format of the shown date.
     */
    public void d(DateFormat format) {
        dateFormat = format;
        setText(dateFormat.format(date.getTime()));
    }

    /**
     * The library shows its picker through this manager; this one opens a plain dialog on the
     * view's own context, so it needs none.
     */
    public void e(FragmentManager manager) {
    }

    private void showPicker() {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, day) -> {
            Calendar picked = (Calendar) date.clone();
            picked.set(year, month, day);
            c(picked);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
