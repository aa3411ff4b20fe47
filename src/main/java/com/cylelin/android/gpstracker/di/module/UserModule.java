package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.mvp.model.User;

import dagger.internal.Factory;

/**
 * Dagger factory source for the signed-in user: the returned factory asks ActivityModule2 for the
 * stored user on each get().
 */
public class UserModule {

    public static Factory<User> provideUser(ActivityModule2 module) {
        return module::provideUser;
    }

    /**
     * Same as provideUser, under the name DeviceCheckComponent and DeviceCollectionComponent use.
     */
    public static Factory<User> a(ActivityModule2 module) {
        return provideUser(module);
    }
}
