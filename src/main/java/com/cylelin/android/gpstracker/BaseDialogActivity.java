/*
 * Builds and shows a dialog through a builder in which each non-null button label adds one button
 * bound to one UpdateCallbacks method. A second helper hands a message and the fixed value 5000 to
 * e_2.o and calls r() on the result.
 */
package com.cylelin.android.gpstracker;

import c.g.e.a;

import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.utils.UpdateCallbacks;

import e.b.a.e_2;

public class BaseDialogActivity extends ButterKnifeViewOperationsActivity {

    /**
     * Each button is independent: a null label skips it, so callbacks may be null only when all
     * three labels are null. The first label runs onStop, the second onStart and the third
     * onReset, and each handler calls d() on the dialog it receives after its callback. An
     * imageRes of 0 means no image is set, and dialogType goes to the builder unchanged.
     */
    public void showCustomDialog(String titleText, String btnTextOne, String btnTextTwo, String btnTextThree, boolean cancellable, int imageRes, final UpdateCallbacks callbacks, int dialogType) {

        e_2.b builder = e_2.b(this);

        builder.c(titleText);
        builder.f(true);
        builder.e();
        builder.d(dialogType);
        builder.a(cancellable);

        if (imageRes != 0) {
            builder.h(imageRes);
        }

        if (btnTextOne != null) {
            builder.m(btnTextOne);
            builder.l(a.d(this, R.color.yellow));
            builder.o(sweetAlertDialog -> {
                callbacks.onStop();
                sweetAlertDialog.d();
            });
        }
        if (btnTextTwo != null) {
            builder.r(btnTextTwo);
            builder.q(a.d(this, R.color.white));
            builder.p(sweetAlertDialog -> {
                callbacks.onStart();
                sweetAlertDialog.d();
            });
        }

        if (btnTextThree != null) {
            builder.k(btnTextThree);
            builder.j(a.d(this, R.color.white));
            builder.n(sweetAlertDialog -> {
                callbacks.onReset();
                sweetAlertDialog.d();
            });
        }

        builder.s();
    }

    public void showToast(String message) {
        e_2.o(this, message, 5000).r();
    }
}
