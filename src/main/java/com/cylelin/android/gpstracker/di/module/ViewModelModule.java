package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

/**
 * Provides the send-command request and the SendCommandPresenter built on it.
 * Each method makes a new object per call.
 */
public class ViewModelModule {

    public SendCommandPresenter provideSendCommandPresenter(CommandRequest request) {
        return new SendCommandPresenter(request);
    }

    public CommandRequest provideCommandRequest(ApiService apiService) {
        return new CommandRequest(apiService);
    }
}
