package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStorage;

/**
 * The module every screen's component takes: the signed-in user and the app states, both read
 * from SessionStorage. UserModule and AppStatesModule hand them to the components.
 */
public class ActivityModule2 {

    public User provideUser() {
        return SessionStorage.loadUser();
    }

    public AppStates provideAppStates() {
        return SessionStorage.loadAppStates();
    }
}
