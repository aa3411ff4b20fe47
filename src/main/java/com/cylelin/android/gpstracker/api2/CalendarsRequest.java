/*
 * Collects a user id and an ownership flag, then passes both to api.getCalendars when getCalendars
 * is called.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class CalendarsRequest {

    private ApiService api;
    private long userId;
    private boolean onlyOwn;

    public CalendarsRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<Calendar>> getCalendars() {
        return api.getCalendars(onlyOwn, userId);
    }

    /**
     * The flag set here is stored in onlyOwn and sent as the first argument of api.getCalendars.
     */
    public void setAll(boolean onlyOwn) {
        this.onlyOwn = onlyOwn;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
