package com.cylelin.android.gpstracker.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the app's Gson: NetworkModule4.provideGson over its own date-time and map
 * adapters, a new one on each get().
 */
public final class NetworkModule4_ProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule4 module;

    public NetworkModule4_ProvideGsonFactory(NetworkModule4 module) {
        this.module = module;
    }

    public static NetworkModule4_ProvideGsonFactory create(NetworkModule4 module) {
        return new NetworkModule4_ProvideGsonFactory(module);
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(module.provideGson(module.provideDateTimeDeserializer(),
                        module.provideDateTimeSerializer(), module.provideJsonTypeAdapterFactory(),
                        module.provideMapObjectDeserializer()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
