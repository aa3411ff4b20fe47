/*
 * Holds one Notification for delete, create and update calls. getNotificationTypes uses no stored
 * state and forwards to api.getTypes. deleteNotification passes its api result through s.r_2.wrap,
 * and getNotification forwards to api.createNotification.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.network.ApiService;

import java.util.List;

public class NotificationRequest {

    private Notification notification;
    private ApiService api;

    public NotificationRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<s.r_2<Void>> deleteNotification() {
        return s.r_2.wrap(api.deleteNotification(notification));
    }

    public i.c.i_2<List<Typed>> getNotificationTypes() {
        return api.getTypes();
    }

    public i.c.i_2<Notification> getNotification() {
        return api.createNotification(notification);
    }

    public i.c.i_2<Notification> updateNotification() {
        return api.updateNotification(notification);
    }

    /**
     * The same stored value is used by deleteNotification, getNotification and updateNotification.
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
