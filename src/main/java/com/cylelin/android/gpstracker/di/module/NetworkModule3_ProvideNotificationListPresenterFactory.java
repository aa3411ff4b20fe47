/*
 * Supplies NotificationListPresenter objects. get() obtains a NotificationsRequest from the
 * provider and passes it to NetworkModule3.provideNotificationListPresenter. It covers only the
 * list half of NetworkModule3. NetworkModule3_ProvideNotificationsRequestFactory can feed it the
 * request.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for NotificationListPresenter: NetworkModule3.provideNotificationListPresenter
 * over the NotificationsRequest from the provider, a new one on each get().
 */
public final class NetworkModule3_ProvideNotificationListPresenterFactory
        implements Factory<NotificationListPresenter> {
    private final NetworkModule3 module;
    /**
     * Asked once per get(). How this provider is scoped decides whether presenters share a
     * NotificationsRequest.
     */
    private final Provider<NotificationsRequest> provider;

    public NetworkModule3_ProvideNotificationListPresenterFactory(
            NetworkModule3 module, Provider<NotificationsRequest> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static NetworkModule3_ProvideNotificationListPresenterFactory create(
            NetworkModule3 module, Provider<NotificationsRequest> provider) {
        return new NetworkModule3_ProvideNotificationListPresenterFactory(module, provider);
    }

    @Override
    public NotificationListPresenter get() {
        // The request is fetched before the module method runs. A null return from the module
        // becomes a NullPointerException with this message, so get() never hands back null.
        return Preconditions.checkNotNull(module.provideNotificationListPresenter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
