package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;

/**
 * Provides the position-history request and the PlaybackPresenter built on it.
 * Each method makes a new object per call.
 */
public class ActivityModule {

    public PlaybackPresenter providePlaybackPresenter(PositionsRequest request) {
        return new PlaybackPresenter(request);
    }

    public PositionsRequest providePositionsRequest(ApiService apiService) {
        return new PositionsRequest(apiService);
    }
}
