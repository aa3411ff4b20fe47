package com.cylelin.android.gpstracker.utils;

/**
 * Dialog styles of SweetAlertDialog.
 */
public class DialogType {
    public static final int ERROR = 1;
    public static final int SUCCESS = 2;
}
