/*
 * Four callbacks for points transactions in full, page, search and filter forms, each taking a
 * List<PointsTransaction>, alongside BaseView's.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;

import java.util.List;

public interface PointsView extends BaseView {
    void showPointsTransactions(List<PointsTransaction> pointsTransactions);

    void showPointsPage(List<PointsTransaction> page);

    void showPointsSearch(List<PointsTransaction> filter);

    void showPointsFilter(List<PointsTransaction> pointsTransactions);
}
