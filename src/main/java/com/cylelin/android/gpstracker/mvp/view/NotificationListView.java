/*
 * Four callbacks for notification lists in full, search, page and filter forms, each taking a
 * List<Notification>, alongside the loading and error callbacks from BaseView.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Notification;

import java.util.List;

public interface NotificationListView extends BaseView {
    void showNotifications(final List<Notification> notifications);

    void showNotificationSearch(List<Notification> notifications);

    void showNotificationPage(List<Notification> page);

    void showNotificationFilter(List<Notification> notifications);
}
