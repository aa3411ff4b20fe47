package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;

/**
 * Provides the saved-commands request and the CommandListPresenter built on it.
 * Each method makes a new object per call.
 */
public class PreferenceModule {

    public CommandListPresenter provideCommandListPresenter(CommandsRequest request) {
        return new CommandListPresenter(request);
    }

    public CommandsRequest provideCommandsRequest(ApiService apiService) {
        return new CommandsRequest(apiService);
    }
}
