package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.internal.Factory;

/**
 * Dagger factory source for the app states: the returned factory asks ActivityModule2 for the
 * stored states on each get().
 */
public class AppStatesModule {

    public static Factory<AppStates> provideAppStates(ActivityModule2 module) {
        return module::provideAppStates;
    }

    /**
     * Same as provideAppStates, under the name DeviceCheckComponent and DeviceCollectionComponent
     * use.
     */
    public static Factory<AppStates> a(ActivityModule2 module) {
        return provideAppStates(module);
    }
}
