/*
 * Converts the user and app state to JSON with a Gson configured for q.c.a.b values, passes the
 * text to a.e under fixed keys, and rebuilds the objects from what a.c returns for the same keys.
 * Plain strings for the server URL and manager contact go through the same calls without JSON.
 */
package com.cylelin.android.gpstracker.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;

import e.h.a.a.a;

import org.joda.time.DateTime;

public class SessionStorage {

    /**
     * get the stored user data
     *
     * @return a {@link User} object
     */
    public static User loadUser() {

        Gson gson = createGson();
        // Gson returns null for a null string, so a missing entry yields a fresh default User
        // instead of null.
        User user = gson.fromJson(a.c("user_data", null), User.class);
        if (user == null) {
            user = new User();
        }
        return user;

    }


    /**
     * A new Gson is built on every load and save; both adapters target the same q.c.a.b type, one
     * per direction.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(q.c.a.b.class, new DateTimeDeserializer());
        gsonBuilder.registerTypeAdapter(q.c.a.b.class, new DateTimeSerializer());
        return gsonBuilder.create();
    }


    public static AppStates loadAppStates() {
        final Gson gson = createGson();
        AppStates appState = gson.fromJson(a.c("app_state", null), AppStates.class);
        if (appState == null) {
            appState = new AppStates();
        }
        return appState;
    }

    public static void saveUser(User mUser) {
        final Gson gson = createGson();
        a.e("user_data", gson.toJson(mUser, User.class));
    }

    public static void saveManagerContact(String contactNumber) {
        a.e("managerContact", contactNumber);
    }

    public static void saveServerUrl(String serverUrl) {
        a.e("SERVER_URL", serverUrl);
    }

    public static String getServerUrl() {
        // Passes a built-in default address as the fallback value to a.c.
        return a.c("SERVER_URL", "http://tracker.example/api/");
    }

    public static void saveAppStates(AppStates appState) {
        final Gson gson = createGson();
        a.e("app_state", gson.toJson(appState, AppStates.class));
    }

    public static String getManagerContact() {
        return a.c("managerContact", null);
    }
}
