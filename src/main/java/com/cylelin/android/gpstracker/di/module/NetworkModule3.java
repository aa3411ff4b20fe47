package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.NotificationRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.NotificationCrudPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;

/**
 * Provides the notification-list request and the NotificationListPresenter built on it, and the
 * single-notification request and the NotificationCrudPresenter built on that.
 * Each method makes a new object per call.
 */
public class NetworkModule3 {

    public NotificationListPresenter provideNotificationListPresenter(
            NotificationsRequest request) {
        return new NotificationListPresenter(request);
    }

    public NotificationsRequest provideNotificationsRequest(ApiService apiService) {
        return new NotificationsRequest(apiService);
    }

    public NotificationCrudPresenter provideNotificationCrudPresenter(NotificationRequest request) {
        return new NotificationCrudPresenter(request);
    }

    public NotificationRequest provideNotificationRequest(ApiService apiService) {
        return new NotificationRequest(apiService);
    }
}
