/*
 * Receives Firebase push messages and token updates, and turns each received message into a system
 * notification. When t gets a new token, it first injects its dependencies through a
 * DaggerAppComponent2 built on the application component. It then loads the saved app states and
 * user. For a user with a non-zero id, it asks the presenter to update the token on the server.
 * The view callback updateFcmToken saves the token and disabled flag from the reply. Of the other
 * view callbacks, only showDialog does anything, and it only ends the presenter's loading.
 */
package com.cylelin.android.gpstracker.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;
import com.cylelin.android.gpstracker.mvp.view.FcmTokenView;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAppComponent2;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.MapModule;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.SessionStorage;

import e.d.c.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class AppFcmReceiverData extends FirebaseMessagingService implements FcmTokenView {
    /**
     * Written only in t and then sent in the update request; it is not read anywhere else.
     */
    private String refreshedToken;
    /**
     * Counts notifications built by this service instance. It is pre-incremented, so the first
     * badge number is 1. It is not persisted and starts again at 0 for each new instance.
     */
    private int notificationId = 0;
    /**
     * These fields are public so AppFcmReceiverInjector can assign them. t overwrites appStates
     * and user from SessionStorage right after injection.
     */
    public AppStates appStates;
    public FcmTokenPresenter fcmTokenManager;
    public f_2 apiService;
    public User user;

    public AppFcmReceiverData() {
    }

    @Override
    public void updateFcmToken(User user, FcmTokenUpdateData fcmTokenUpdateData) {
        // Copies the token and disabled flag from the reply into appStates, then saves both
        // appStates and the given user. appStates must already have been loaded by t, or this line
        // throws NullPointerException.
        appStates.setFcmId(fcmTokenUpdateData.getFcmTokenData().getToken());
        appStates.setFcmDisabled(fcmTokenUpdateData.getFcmTokenData().getDisabled());
        SessionStorage.saveAppStates(appStates);
        SessionStorage.saveUser(user);
        // Ends the presenter's loading state once the reply has been stored.
        fcmTokenManager.cancelLoading();
    }

    @Override
    public void t(String token) {
        super.t(token);
        Log.d(SimpleClickListener.TAG, "Refreshed token: " + token);
        // A new component is built and injected on every token. inject(this) fills
        // fcmTokenManager, apiService and the other injected fields, so it must run before any of
        // them is used.
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        DaggerAppComponent2.Builder builder = DaggerAppComponent2.builder();
        builder.appComponent(appComponent);
        builder.activityModule2(new ActivityModule2());
        builder.mapModule(new MapModule());
        builder.build().inject(this);
        attachUser(appComponent, user);

        // Registers this service as the presenter's view, so the presenter's view callbacks, such
        // as updateFcmToken and showDialog, arrive here.
        fcmTokenManager.attachView(this);

        appStates = SessionStorage.loadAppStates();
        user = SessionStorage.loadUser();

        refreshedToken = token;

        // A user id of 0 counts as no logged-in user, and then nothing is sent. Otherwise the
        // presenter gets the previously stored token from appStates and the new one, along with
        // apiService.
        if (user.getId() != 0) {
            fcmTokenManager.setUser(user);
            fcmTokenManager.updateFcmToken(apiService, appStates.getFcmId(), refreshedToken);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // The notification part may be null, and showNotification checks for that. The data map is
        // used without a null check.
        RemoteMessage.Notification notification = message.R0();
        Map<String, String> data = message.E();

        Log.d("FROM", message.m0());
        showNotification(notification, data);
    }

    /**
     * Puts the given user on the application's data component, so code reading that component sees
     * the same user.
     */
    public void attachUser(AppComponent appComponent, User user) {
        appComponent.getDataComponent().setUser(user);
    }

    /**
     * Builds and posts one notification. A non-null notification.b() wins: it becomes the channel
     * id and picks the raw sound of the same name, lowercased. Without it, the channel comes from
     * the data key android_channel_id, then notification_channel, and last "default" with the raw
     * tracker sound. Example: with b() null and data {notification_channel: alerts}, the channel
     * is alerts and the sound stays the system default notification sound.
     */
    private void showNotification(RemoteMessage.Notification notification, Map<String,String> data) {
        String channelId;

        // Tapping opens LoginActivity with the data map's picture value as the picture extra, or
        // null if the key is absent.
        Bundle extras = new Bundle();
        extras.putString("picture", data.get("picture"));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtras(extras);

        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent. Its extras are replaced by those of the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        channelId = data.get("android_channel_id");

        if(channelId == null) {
            channelId = data.get("notification_channel");
        }

        // Only the sound name is lowercased, because raw resource names are lowercase. The
        // unchanged b() value becomes the channel id.
        if(notification != null && notification.b() != null){
            defaultSoundUri =  Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + getPackageName() + "/raw/" + notification.b().toLowerCase());
            channelId = notification.b();
        }

        //default
        if(channelId == null){
            defaultSoundUri =  Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + getPackageName() + "/raw/tracker");
            channelId = "default";
        }

        // Title and text come from c() and a() of the notification part, or are null when there is
        // none.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(notification != null ? notification.c() : null)
                        .setContentText(notification != null ? notification.a() : null)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // The big text style lets a long body expand. It is replaced below when a picture loads.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(notification != null ? notification.a() : null);
        notificationBuilder.setStyle(style);

        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The badge number grows by one for each notification this instance builds.
        notificationBuilder.setNumber(++notificationId);
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);

        // A non-empty picture URL is downloaded synchronously, and this thread blocks until
        // decoding ends. A malformed URL or a failed download raises an IOException, which is only
        // printed. In that case the notification still posts with the big text style.
        try {
            String picture = data.get("picture");
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                Bitmap mLargeImage;
                // try-with-resources closes the connection's stream even if decoding throws.
                try (InputStream in = url.openConnection().getInputStream()) {
                    mLargeImage = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(mLargeImage);
                // The expanded title uses a(), the same value as the body text.
                bigPictureStyle.setBigContentTitle(notification != null ? notification.a() : null);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // An existing channel is passed on unchanged, so its sound, lights and vibration stay
            // as they were when the channel was first created, even if this message asks for
            // another sound.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if(channel == null) {
                // The channel's name and description both reuse the id. IMPORTANCE_HIGH lets its
                // notifications appear as heads-up.
                channel = new NotificationChannel(channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(channelId);
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);

                channel.setSound(defaultSoundUri, audioAttributes);
                // The pattern alternates off and on durations in milliseconds, starting with a 100
                // ms pause.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            }

            // Runs for both new and existing channels. For an existing channel, the user-visible
            // settings already in place are kept.
            notificationManager.createNotificationChannel(channel);

        }

        // The notify id comes from this call chain, not from notificationId, which only sets the
        // badge number. Posting with an id already in use replaces that notification.
        notificationManager.notify(new q.c.a.b().Y().a(), notificationBuilder.build());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDialog(String errorMessage, String title) {
        // Errors reported by the presenter only end its loading state, and nothing is shown.
        fcmTokenManager.cancelLoading();
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String title, String message) {
    }
}
