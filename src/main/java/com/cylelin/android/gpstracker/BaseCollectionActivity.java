package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

/**
 * Base for list screens that open a picked item's screens. Items travel as JSON under the "data"
 * and "ex_data" extras, the keys BaseFormActivity's extra readers use.
 */
public abstract class BaseCollectionActivity extends BaseFormActivity {

    /**
     * Opens targetClass with the two strings as they are.
     */
    public void openScreenWithData(String data, String exData, Class targetClass, boolean finish) {
        openActivityWithData(data, exData, targetClass, finish);
    }

    /**
     * Opens targetClass with data and exData written as JSON of their runtime class; a null one
     * is sent as no text.
     */
    public <T, V> void openScreenWithDevice(Gson gson, T data, V exData, Class targetClass, boolean finish) {
        openActivityWithData(data != null ? gson.toJson(data, data.getClass()) : null,
                exData != null ? gson.toJson(exData, exData.getClass()) : null, targetClass, finish);
    }

    public void showInfo(String message) {
        showInfoToast(message);
    }
}
