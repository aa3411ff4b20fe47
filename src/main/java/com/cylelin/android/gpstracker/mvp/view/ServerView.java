package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

public interface ServerView extends BaseView {
    void showServer(Server server);

    void showServerEdit(Server server);

    void showServerName(String name);

    void showServerError(String message);

    void showServerPorts(List<ModelWithPort> portList);

    /**
     * Takes a flag instead of separate show and hide calls; showServerError also exists alongside
     * showError.
     */
    void setServerLoading(boolean isLoading);
}
