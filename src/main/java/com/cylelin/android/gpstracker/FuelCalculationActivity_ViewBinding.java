/*
 * Binds the four view fields of FuelCalculationActivity from a root view: after the base binding
 * is set up with the root's context, each field is assigned from a call given the root, the
 * field's layout id, a label naming the field and the class the view must have.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.tpgpstrack.bossgps.gpstracker.R;

public class FuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public FuelCalculationActivity_ViewBinding(FuelCalculationActivity target, View source) {
        super(target, source.getContext());

        target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.txtFuelKey = c_2.d(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = c_2.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

}
