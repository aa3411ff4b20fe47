/*
 * Four callbacks for driver lists in full, search, page and filter forms, each taking a
 * List<Driver>, plus BaseView's.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Driver;

import java.util.List;

public interface DriverListView extends BaseView {
    void showDrivers(List<Driver> drivers);

    void showDriverSearch(List<Driver> filter);

    void showDriverPage(List<Driver> page);

    void showDriverFilter(List<Driver> drivers);
}
