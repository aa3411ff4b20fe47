/*
 * Callbacks for one notification: show, edit and read each receive the Notification, while
 * showNotificationTypes receives a List<Typed>. BaseView supplies the shared callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;

import java.util.List;

public interface NotificationView extends BaseView {
    void showNotification(final Notification notification);

    void showNotificationEdit(Notification notification);

    void showNotificationRead(Notification notification);

    void showNotificationTypes(List<Typed> types);
}
