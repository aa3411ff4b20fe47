/** Stand-in for Firebase (firebase-messaging): FirebaseMessagingService, the push service delivering messages and tokens. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Delivers what it is started with, on the calling (main) thread:
 * an intent with action {@value #ACTION_MESSAGE} goes to {@link #onMessageReceived} as a
 * {@link RemoteMessage} made from its extras; one with action {@value #ACTION_NEW_TOKEN} hands
 * the device's token ({@link FirebaseInstanceId}) to {@link #t(String)}.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    /** onNewToken. */
    public void t(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            t(FirebaseInstanceId.getInstance().c());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
