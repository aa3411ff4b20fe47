/*
 * Extends the quick-adapter view holder with two helpers for holder subclasses. One turns a
 * java.util.Calendar into a b, built from the calendar's epoch milliseconds and the value g_2.g
 * returns for the calendar's zone ID. The other prepares a DatePickerEditText with a fragment
 * manager, the locale's medium date format and a starting calendar.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseViewHolder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.util.Calendar;

import q.c.a.b;
import q.c.a.g_2;

public class AppViewHolder extends BaseViewHolder {
    public AppViewHolder(View view) {
        super(view);
    }

    public b toDateTime(Calendar cal) {
        g_2 dateTimeZone = g_2.g(cal.getTimeZone().getID());
        return new b(cal.getTimeInMillis(), dateTimeZone);
    }

    public void setupDatePicker(FragmentManager supportFragmentManager, Context mContext, b fromTime, DatePickerEditText editTextDate) {
        editTextDate.e(supportFragmentManager);
        editTextDate.d(DateFormat.getMediumDateFormat(mContext));

        // The starting calendar is the current moment; with no fromTime it is moved one year
        // ahead, so a call made now starts at this same moment next year.
        Calendar calendar = Calendar.getInstance();
        if (fromTime != null)
            calendar.setTimeInMillis(fromTime.i());
        else
            calendar.add(Calendar.YEAR, 1);

        editTextDate.c(calendar);
    }
}
