/*
 * Shared callbacks that the other view interfaces extend, covering the loading indicator, errors,
 * empty data, dialogs and messages.
 */
package com.cylelin.android.gpstracker.mvp.view;

public interface BaseView {

    void hideLoading();

    void showError(String message);

    void showNoData();

    void showLoading();

    void showDialog(String title, String message);

    void showMessage(String title, String message);
}
