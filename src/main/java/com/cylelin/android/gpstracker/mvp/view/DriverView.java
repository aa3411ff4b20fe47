/*
 * Two callbacks that each receive a single Driver, plus BaseView's.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Driver;

public interface DriverView extends BaseView {
    void showDriverEdit(Driver driver);

    void showDriver(Driver driver);
}
