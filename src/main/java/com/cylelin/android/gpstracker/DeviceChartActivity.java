package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerDeviceChartComponent;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionChartData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.utils.ChartDataBuilder;

import e.d.c.f_2;

import java.util.Calendar;
import java.util.List;

/**
 * Charts today's positions of the device passed as "data". The spinner picks the value plotted:
 * speed, and the attributes the first position carries.
 */
public class DeviceChartActivity extends BaseFormActivity implements PlaybackView,
        ChartDataBuilder.ChartDataListener {

    public AppStates appStates;
    public DeviceListPresenter deviceListPresenter;
    public GroupListPresenter groupListPresenter;
    public PlaybackPresenter playbackPresenter;
    public ReportPresenter reportPresenter;
    public f_2 serializer;
    public User user;

    Toolbar toolbar;
    MaterialSpinner spinner;
    LineChart chart;
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chart);
        toolbar = findViewById(R.id.toolbar);
        spinner = findViewById(R.id.spinner);
        chart = findViewById(R.id.chart0);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerDeviceChartComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        sendUserRequest(appComponent, user);

        device = getDataExtraObject(serializer, Device.class);
        setupToolbar(toolbar, "Charts", device.getName(), Boolean.TRUE);

        playbackPresenter.attachView(this);
        playbackPresenter.setUser(user);
        playbackPresenter.setPlaybackEnabled(true);
        // Markers are for the map; the chart needs only the positions.
        playbackPresenter.setShowStopMarkers(false);
    }

    /**
     * Loads from midnight until now, again on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        playbackPresenter.loadPlaybackForDevice(device, toDateTime(from), toDateTime(Calendar.getInstance()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        playbackPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The builder fills the spinner and delivers the speed chart at once.
     */
    @Override
    public void showPlaybackHistory(PlayBackHistoryData playBackHistoryData) {
        new ChartDataBuilder(spinner, playBackHistoryData, this, true, user);
    }

    @Override
    public void onChartDataReady(PositionChartData posChartData) {
        LineDataSet dataSet = new LineDataSet(posChartData.getEntries(), posChartData.getOptions().toString());
        dataSet.setMode(posChartData.getMode());
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }

    @Override
    public void showPlaybackLoading(boolean loading) {
    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {
    }

    @Override
    public void showPlaybackEnd() {
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String message) {
        showInfoToast(message);
    }

    @Override
    public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }
}
