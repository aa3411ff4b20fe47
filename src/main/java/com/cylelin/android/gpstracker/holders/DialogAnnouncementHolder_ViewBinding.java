/*
 * Assigns the three views of DialogAnnouncementHolder by ID through findRequiredViewAsType. That
 * call fails with an error naming the quoted field if a view is absent or has the wrong type.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tpgpstrack.bossgps.gpstracker.R;

public class DialogAnnouncementHolder_ViewBinding implements Unbinder {

    public DialogAnnouncementHolder_ViewBinding(DialogAnnouncementHolder target, View view) {
        target.dialogHeader = Utils.findRequiredViewAsType(view, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        target.autolinkTextView = Utils.findRequiredViewAsType(view, R.id.autolinkTextView, "field 'autolinkTextView'", TextView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
