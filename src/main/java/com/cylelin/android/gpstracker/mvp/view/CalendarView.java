/*
 * Two list callbacks for Calendar models, added on top of BaseView's loading, error and message
 * callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public interface CalendarView extends BaseView {
    void showCalendarPage(List<Calendar> calendars);

    void showCalendars(List<Calendar> calendars);
}
