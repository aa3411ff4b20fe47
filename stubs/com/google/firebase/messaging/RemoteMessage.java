/** Stand-in for Firebase (firebase-messaging): RemoteMessage, with the member names the app calls (obfuscated). */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message read from the extras of the intent that delivers it (see
 * {@link FirebaseMessagingService}): {@code from} is the sender; {@code gcm.n.title},
 * {@code gcm.n.body} and {@code gcm.n.android_channel_id} make the notification part (no such
 * key: a data-only message); every other string extra is a data entry.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        from = bundle.getString("from");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        if (bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body")
                || bundle.containsKey("gcm.n.android_channel_id")) {
            notification = new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"),
                    bundle.getString("gcm.n.android_channel_id"));
        } else {
            notification = null;
        }
    }

    /** getData. */
    public Map<String, String> E() {
        return data;
    }

    /** getNotification; null for a data-only message. */
    public Notification R0() {
        return notification;
    }

    /** getFrom. */
    public String m0() {
        return from;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        Notification(String title, String body, String channelId) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
        }

        /** getBody. */
        public String a() {
            return body;
        }

        /** getChannelId (the app uses it as channel id and sound name). */
        public String b() {
            return channelId;
        }

        /** getTitle. */
        public String c() {
            return title;
        }
    }
}
