package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.ServerRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;

/**
 * Provides the server-settings request and the SettingsPresenter built on it.
 * Each method makes a new object per call.
 */
public class ContextModule {

    public SettingsPresenter provideServerPresenter(ServerRequest request) {
        return new SettingsPresenter(request);
    }

    public ServerRequest provideServerRequest(ApiService apiService) {
        return new ServerRequest(apiService);
    }
}
