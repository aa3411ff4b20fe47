/*
 * Declares start, stop and reset callbacks that implementers receive.
 */
package com.cylelin.android.gpstracker.utils;

public interface UpdateCallbacks {
    void onStart();
    void onStop();
    void onReset();
}
