/*
 * Fills the @BindString fields of ButterKnifeViewOperationsActivity from the app's string
 * resources. Subclass bindings call the Context constructor before they bind their own views.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.tpgpstrack.bossgps.gpstracker.R;

public class ButterKnifeViewOperationsActivity_ViewBinding implements Unbinder {

    @Deprecated
    public ButterKnifeViewOperationsActivity_ViewBinding(ButterKnifeViewOperationsActivity target, View source) {
        // Passes on the view's Context, because only resources are needed here and no views.
        this(target, source.getContext());
    }

    public ButterKnifeViewOperationsActivity_ViewBinding(ButterKnifeViewOperationsActivity target, Context context) {
        Resources res = context.getResources();

        target.sharedCreateSuccess = res.getString(R.string.sharedCreateSuccess);

        target.sharedDeleteSuccess = res.getString(R.string.sharedDeleteSuccess);

        target.sharedUpdateSuccess = res.getString(R.string.sharedUpdateSuccess);

        target.sharedError = res.getString(R.string.sharedError);

        target.sharedSure = res.getString(R.string.sharedSure);

        target.sharedRemoveConfirm = res.getString(R.string.sharedRemoveConfirm);
    }

    /**
     * Nothing to release, since only strings were assigned.
     */
    @Override
    public void unbind() {
    }

}
