/*
 * Builds the points-transaction chain: provideSettingsSource wraps an ApiService in a
 * PointsTransactionsRequest, and provideSettings wraps such a request in a
 * PointsTransactionPresenter, each call creating a new object.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.api2.PointsTransactionsRequest;

public class SettingsModule {

    public PointsTransactionPresenter provideSettings(PointsTransactionsRequest dataSource) {
        return new PointsTransactionPresenter(dataSource);
    }

    public PointsTransactionsRequest provideSettingsSource(ApiService apiService) {
        return new PointsTransactionsRequest(apiService);
    }
}
