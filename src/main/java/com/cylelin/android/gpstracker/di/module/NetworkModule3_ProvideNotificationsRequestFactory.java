/*
 * Produces NotificationsRequest objects by passing an ApiService from the provider into
 * NetworkModule3.provideNotificationsRequest and null-checking the result. It fits the
 * Provider<NotificationsRequest> that the notification-list presenter factory takes.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for NotificationsRequest: NetworkModule3.provideNotificationsRequest over the
 * ApiService from the provider, a new one on each get().
 */
public final class NetworkModule3_ProvideNotificationsRequestFactory
        implements Factory<NotificationsRequest> {
    private final NetworkModule3 module;
    private final Provider<ApiService> provider;

    public NetworkModule3_ProvideNotificationsRequestFactory(
            NetworkModule3 module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Only calls the constructor, so each call returns a distinct factory sharing the given module
     * and provider.
     */
    public static NetworkModule3_ProvideNotificationsRequestFactory create(
            NetworkModule3 module, Provider<ApiService> provider) {
        return new NetworkModule3_ProvideNotificationsRequestFactory(module, provider);
    }

    @Override
    public NotificationsRequest get() {
        // The ApiService is fetched before the module call each time, and a null request throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideNotificationsRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
