package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenData;
import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Decides whether the server must be told of the device's push token.
 */
public class FcmTokenUtils {

    /**
     * True for a signed-in user whose new token differs from the one last sent; tokenData then
     * holds the token it replaces.
     */
    public static boolean needsTokenUpdate(e.d.c.f_2 gson, User user, String oldToken, String newToken,
                                           FcmTokenData tokenData) {
        if (user == null || user.getId() == 0 || newToken == null || newToken.equals(oldToken))
            return false;
        tokenData.setToken(oldToken);
        return true;
    }
}
