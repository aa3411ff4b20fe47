package com.cylelin.android.gpstracker.mvp.model;

/**
 * State of a screen's content: loading, shown, or failed.
 */
public enum ViewModelState {
    LOADING,
    SUCCESS,
    ERROR
}
