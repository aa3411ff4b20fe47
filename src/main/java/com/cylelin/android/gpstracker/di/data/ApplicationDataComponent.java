package com.cylelin.android.gpstracker.di.data;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.SessionStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The session data every request carries, applied as an OkHttp interceptor: the signed-in
 * user's token goes in the "x-auth-token" header, and once a server address is set at login,
 * requests go there instead of to the address Retrofit was built with. updateUser, setUser and
 * bindUser are the names the screens use for the one "set the user" step.
 */
public class ApplicationDataComponent implements Interceptor {
    // Read when the component is first asked for, after the application has set SERVER_URL; the
    // Retrofit built at the same time uses the same value as its base URL.
    private final String basePath = AppConstants.SERVER_URL;
    private volatile User user;
    private volatile String path;

    public void updateUser(User user) {
        this.user = user;
    }

    public void setUser(User user) {
        updateUser(user);
    }

    public void bindUser(User user) {
        updateUser(user);
    }

    public void updatePath(String path) {
        this.path = path;
    }

    /**
     * Without a signed-in user handed over (none yet, or one from before the log-in), the stored
     * one is used; a user without a token (nobody signed in) sends no header.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        if (path != null && url.startsWith(basePath)) {
            builder.url(path + url.substring(basePath.length()));
        }
        User handed = user;
        User current = handed != null && handed.getToken() != null ? handed : SessionStorage.loadUser();
        if (current.getToken() != null) {
            builder.header("x-auth-token", current.getToken());
        }
        return chain.proceed(builder.build());
    }
}
