/*
 * Loads points transactions filtered by user, date range, kinds and tags, and shows them on a
 * PointsView. Setters only store values, so filters combine until reset is called.
 * loadTransactions copies them to the request object, subscribes an observer and keeps it for
 * dispose. The observer picks the view method from the same fields when the response arrives, and
 * reset clears both the stored values and the request object.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.PointsView;
import com.cylelin.android.gpstracker.api2.PointsTransactionsRequest;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

/**
 * Presenter for points transactions
 */
public class PointsTransactionPresenter {

    private PointsView view;
    private PointsTransactionsRequest api;
    private b disposable;

    private User user;
    private Device device;
    private q.c.a.b fromDate;
    private q.c.a.b toDate;
    private boolean summaryOnly;
    private List<String> kindFilters;
    private List<String> tagFilters;

    public PointsTransactionPresenter (PointsTransactionsRequest api) {
        this.api = api;
    }

    public void attachView (PointsView view) {
        this.view = view;
    }

    private NetworkErrorObserver<List<PointsTransaction>> createTransactionObserver () {
        return new NetworkErrorObserver<List<PointsTransaction>>(view) {
            @Override public void onSuccess (List<PointsTransaction> response) {
                // A user takes precedence, and summaryOnly then chooses between two user views.
                // Otherwise device is checked, and the search view is used when neither is set.
                if (user != null) {
                    if (summaryOnly) {
                        view.showPointsTransactions(response);
                    } else {
                        view.showPointsPage(response);
                    }
                } else if (device != null) {
                    view.showPointsFilter(response);
                } else {
                    view.showPointsSearch(response);
                }
            }
        };
    }

    /**
     * Only a non-null user id is sent, so a null user keeps the id already in the request object,
     * which is 0 after reset. Date range, kinds and tags are sent every time, null included.
     */
    public void loadTransactions () {
        if (user != null) {
            api.setUserId(user.getId());
        }
        if (device != null) {
            // The device id is sent through setGroupId.
            api.setGroupId(device.getId());
        }
        // summaryOnly is sent as the only-own flag and also picks the view callback on success.
        api.setOnlyOwn(summaryOnly);
        api.setDateRange(fromDate, toDate);
        api.setFields(kindFilters);
        api.setTags(tagFilters);
        view.showLoading();
        i_2<List<PointsTransaction>> users = api.getPointsTransactions().H(i.c.s.b.a.a()).U(i.c.z.a.b());
        NetworkErrorObserver<List<PointsTransaction>> observer = createTransactionObserver();
        users.V(observer);
        disposable = (b) observer;
    }

    public void dispose () {
        if (disposable != null && !disposable.g()) {
            disposable.f();
        }
    }

    /**
     * Writes the cleared values through to the request object, so a later load sends no leftover
     * filters.
     */
    public void reset () {
        user = null;
        device = null;
        fromDate = null;
        toDate = null;
        summaryOnly = false;
        kindFilters = null;
        tagFilters = null;
        api.setUserId(0);
        api.setGroupId(0);
        api.setOnlyOwn(summaryOnly);
        api.setDateRange(fromDate, toDate);
        api.setFields(kindFilters);
        api.setTags(tagFilters);
    }

    public void setUser (User user) {
        this.user = user;
    }

    public void setFromDate (q.c.a.b fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate (q.c.a.b toDate) {
        this.toDate = toDate;
    }

    public void setSummaryOnly (boolean summaryOnly) {
        this.summaryOnly = summaryOnly;
    }

    public void setKindFilters (List<String> kindFilters) {
        this.kindFilters = kindFilters;
    }

    public void setTagFilters (List<String> tagFilters) {
        this.tagFilters = tagFilters;
    }
}
