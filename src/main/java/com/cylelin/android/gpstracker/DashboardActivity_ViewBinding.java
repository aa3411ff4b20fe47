/*
 * ButterKnife binding for DashboardActivity, built on the navigation drawer binding, which runs
 * first with the same source view. It assigns the device list, two swipe-refresh layouts, a view
 * switcher and its two dashboard layouts, two total-devices images, two pie charts and a progress
 * layout. Each numbered pair is looked up separately, so the layout must contain both members of
 * every pair.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pkmmte.view.CircularImageView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

public class DashboardActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
    public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
        // Unlike the other bindings here, the drawer binding is given the view itself rather than
        // its Context.
        super(target, source);

        // The field and the id have different names: recyclerView is bound to devicesList, and the
        // error message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh0 = Utils.findRequiredViewAsType(source, R.id.swipeRefresh0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
        target.swipeRefresh1 = Utils.findRequiredViewAsType(source, R.id.swipeRefresh1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.defaultDashboard = Utils.findRequiredViewAsType(source, R.id.defaultDashboard, "field 'defaultDashboard'", RelativeLayout.class);
        target.onlyDashboard = Utils.findRequiredViewAsType(source, R.id.onlyDashboard, "field 'onlyDashboard'", RelativeLayout.class);
        target.totalDevices0 = Utils.findRequiredViewAsType(source, R.id.totalDevices0, "field 'totalDevices0'", CircularImageView.class);
        target.totalDevices1 = Utils.findRequiredViewAsType(source, R.id.totalDevices1, "field 'totalDevices1'", CircularImageView.class);
        // The field names and ids differ here too: chart0 and chart1 fill pieChart0 and pieChart1.
        target.pieChart0 = Utils.findRequiredViewAsType(source, R.id.chart0, "field 'pieChart0'", PieChart.class);
        target.pieChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart1'", PieChart.class);
        target.progressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    }
}
