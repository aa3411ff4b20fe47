/*
 * Shared base for activities, offering message helpers, navigation helpers and a wrapped base
 * context. Each message helper calls a d_2 method with this activity, the text, a number and true,
 * then calls show() on the returned object. The navigation helpers build an explicit Intent for a
 * target class, can carry payloads under the keys "data" and "ex_data", start it either plainly or
 * for a result, and may finish the caller afterwards.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import e.d.c.f_2;

import h.a.a.d_2;

import i.b.a.a.g_2;

public class BaseActivity extends AppCompatActivity {

    public void showSuccessToast(String message){
        d_2.b(this, message,
                1, true).show();
    }

    public void showErrorToast(String message){
        d_2.c(this, message,
                1, true).show();
    }

    public void showInfoToast(String message){
        d_2.d(this, message,
                1, true).show();
    }

    public void showWarningToast(String message){
        d_2.e(this, message,
                1, true).show();
    }

    /**
     * This makes the same d_2.c call as showErrorToast, except that the third argument is 0
     * instead of 1.
     */
    public void showShortErrorToast(String message){
        d_2.c(this, message,
                0, true).show();
    }

    @Deprecated
    public void openActivityWithData(String data, String exData, Class targetClass, boolean finish){
        // Both strings are stored as given, null included, under the same two keys that the
        // serialized variants use.
        Intent intent = new Intent(this, targetClass);
        intent.putExtra("data", data);
        intent.putExtra("ex_data", exData);
        startActivity(intent);
        if(finish) finish();
    }

    public <T, V> void openActivityWithSerializedData(
            f_2 router, T data, V exData, Class targetClass, boolean finish){
        Intent intent = new Intent(this, targetClass);
        // A null payload adds no extra at all. Otherwise router.s receives the value and its
        // runtime class, and its result is stored under "data".
        if(data != null) intent.putExtra("data", router.s(data, data.getClass()));
        if(exData != null) intent.putExtra("ex_data", router.s(exData, exData.getClass()));

        startActivity(intent);
        if(finish) finish();
    }

    public <T, V> void openActivityForResultWithData(
            f_2 router, T data, V exData, Class targetClass, int requestCode){
        Intent intent = new Intent(this, targetClass);
        if(data != null) intent.putExtra("data", router.s(data, data.getClass()));
        if(exData != null) intent.putExtra("ex_data", router.s(exData, exData.getClass()));

        // There is no finish option here, because the caller has to stay alive to receive the
        // result for requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class targetClass, int requestCode){
        startActivityForResult(new Intent(this, targetClass), requestCode);
    }

    public void openActivityOptionallyFinish(Class targetClass, boolean finish){
        startActivity(new Intent(this, targetClass));
        if(finish)
            finish();
    }

    // Wraps the base context before the activity attaches to it.
    @Override
    protected void attachBaseContext(Context base) {
        // Subclasses inherit this wrapping, and a subclass that overrides attachBaseContext must
        // call super to keep it.
        super.attachBaseContext(g_2.b(base));
    }
}
