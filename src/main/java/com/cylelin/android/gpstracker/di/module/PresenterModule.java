package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;

/**
 * Provides the calendars request and the CalendarPresenter built on it.
 * Each method makes a new object per call.
 */
public class PresenterModule {

    public CalendarPresenter provideCalendarPresenter(CalendarsRequest request) {
        return new CalendarPresenter(request);
    }

    public CalendarsRequest provideCalendarsRequest(ApiService apiService) {
        return new CalendarsRequest(apiService);
    }
}
