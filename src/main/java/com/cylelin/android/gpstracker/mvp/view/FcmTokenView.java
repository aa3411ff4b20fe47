/*
 * A single callback that receives the User together with the FcmTokenUpdateData model, plus
 * BaseView's callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;

public interface FcmTokenView extends BaseView {
    void updateFcmToken(User user, FcmTokenUpdateData fcmUpdateModel);
}
