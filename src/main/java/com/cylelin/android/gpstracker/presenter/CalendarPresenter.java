/*
 * Fetches calendars for a user and shows them either as a full page or as a plain list. refresh
 * sets loadAll to true and load sets it to false; the shared callback reads that flag when the
 * result arrives. setUser resets local state and the request's filters before it stores the user.
 * attachView must come before either load method.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

public class CalendarPresenter {
    private CalendarsRequest api;
    private b disposable;
    private User user;
    private boolean refreshNeeded;
    private boolean loadAll = false;

    private CalendarView view;

    public CalendarPresenter(final CalendarsRequest api) {
        this.api = api;
    }

    private NetworkErrorObserver<List<Calendar>> newCalendarCallback() {
        return new NetworkErrorObserver<List<Calendar>>(view) {
            @Override
            public void onSuccess(final List<Calendar> calendars) {
                // loadAll is read only when the result arrives. If a later call flips it while an
                // earlier request is pending, the earlier result is shown the new way.
                if (loadAll) {
                    view.showCalendarPage(calendars);
                } else {
                    view.showCalendars(calendars);
                }
            }
        };
    }

    public void attachView(final CalendarView view) {
        this.view = view;
    }

    /**
     * Unlike load, refresh allows user to be null; in that case the request's user id keeps
     * whatever value was last written.
     */
    public void refresh() {
        this.loadAll = true;
        if (user != null) {
            if (this.refreshNeeded) {
                this.refreshNeeded = UserRoles.canWrite(user);
                api.setAll(this.refreshNeeded);
            }
            api.setUserId(user.getId());
        }

        view.showLoading();

        final i_2<List<Calendar>> observable = api.getCalendars().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Calendar>> observer = newCalendarCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    /**
     * user must be set first, because getId is called without a null check.
     */
    public void load() {
        this.loadAll = false;
        api.setUserId(user.getId());

        view.showLoading();

        final i_2<List<Calendar>> observable = api.getCalendars().H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Calendar>> observer = newCalendarCallback();
        observable.V(observer);
        disposable = (b) observer;
    }

    public void dispose() {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    public void reset() {
        this.refreshNeeded = false;
        this.loadAll = false;
        this.user = null;
        api.setUserId(0L);
        // refreshNeeded has just been set to false, so this turns setAll off on the request.
        api.setAll(this.refreshNeeded);
    }

    public void setUser(final User user) {
        this.reset();
        this.user = user;
    }
}
