/*
 * Base activity that holds the shared result and confirmation strings, which its view binding
 * fills in. It also has small helpers that change view visibility; the collection screens use
 * these, for example, to hide their add button.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindString;

import com.tpgpstrack.bossgps.gpstracker.R;

import java.util.List;

public class ButterKnifeViewOperationsActivity extends BaseActivity {

    @BindString(R.string.sharedCreateSuccess)
    String sharedCreateSuccess;

    @BindString(R.string.sharedDeleteSuccess)
    String sharedDeleteSuccess;

    @BindString(R.string.sharedUpdateSuccess)
    String sharedUpdateSuccess;

    @BindString(R.string.sharedError)
    String sharedError;

    @BindString(R.string.sharedSure)
    String sharedSure;

    @BindString(R.string.sharedRemoveConfirm)
    String sharedRemoveConfirm;

    /**
     * A null Boolean counts as false, so the switch ends up unchecked instead of throwing a
     * NullPointerException on unboxing.
     */
    public void setSwitchChecked(CompoundButton switchButton, Boolean setChecked) {
        switchButton.setChecked(setChecked != null ? setChecked : false);
    }

    /**
     * GONE removes the view from the layout as well as hiding it, while makeViewInvisible keeps
     * the space it takes up.
     */
    public void makeViewsGone(List<View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void makeViewsVisible(List<View> views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
