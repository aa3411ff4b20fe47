package com.cylelin.android.gpstracker.di.module;

import android.content.Context;

import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.patloew.rxlocation.m_2;

/**
 * Provides the LocationPresenter over the device's location services. Makes a new one per call.
 */
public class LocationModule {

    public LocationPresenter provideLocationPresenter(Context context) {
        return new LocationPresenter(new m_2(context));
    }
}
