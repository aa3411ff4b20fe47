/** Stand-in for Firebase (firebase-iid): FirebaseInstanceId, the device's push token. */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Setting: the system property {@code fcm.token} is the token; without it a random token is
 * made on first use and kept for the life of the process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String generated;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** getToken. */
    public synchronized String c() {
        String token = System.getProperty("fcm.token");
        if (token != null && !token.isEmpty()) {
            return token;
        }
        if (generated == null) {
            generated = UUID.randomUUID().toString().replace("-", "");
        }
        return generated;
    }
}
