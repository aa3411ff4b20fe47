/*
 * Sends a changed FCM token for the current user to the server. updateFcmToken asks
 * FcmTokenUtils.needsTokenUpdate whether an update is needed. If it is, updateFcmToken builds
 * tokenUpdateData, and sendTokenUpdate hands that data and the user to fcmService before
 * subscribing. setUser and attachView come first, because the check and the request read user and
 * the observer and sendTokenUpdate read view.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.FcmUserRequest;
import com.cylelin.android.gpstracker.mvp.model.FCM_TOKEN_CLIENT_TYPE;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenData;
import com.cylelin.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.mvp.view.FcmTokenView;
import com.cylelin.android.gpstracker.utils.FcmTokenUtils;

import e.d.c.f_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FcmTokenPresenter {

    private final FcmUserRequest fcmService;
    private FcmTokenView view;
    private Disposable disposable;
    private FcmTokenUpdateData tokenUpdateData;
    private User user;

    public FcmTokenPresenter(FcmUserRequest fcmService) {
        this.fcmService = fcmService;
    }

    private NetworkErrorObserver<User> createUserObserver() {
        return new NetworkErrorObserver<User>(view) {
            @Override
            public void onSuccess(User user) {
                // tokenUpdateData is read when the reply arrives. If a newer updateFcmToken call
                // finds an update before then, its data replaces what this reply is shown with.
                view.updateFcmToken(user, tokenUpdateData);
            }
        };
    }

    public void attachView(FcmTokenView view) {
        this.view = view;
    }

    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void updateFcmToken(f_2 gson, String oldToken, String newToken) {
        FcmTokenData tokenData = new FcmTokenData();
        boolean result = FcmTokenUtils.needsTokenUpdate(gson, user, oldToken, newToken, tokenData);
        if (result) {
            tokenUpdateData = new FcmTokenUpdateData();
            tokenUpdateData.setOldToken(oldToken);
            // tokenData has already passed through needsTokenUpdate. It is completed here with the
            // new token, app and client type, while the old token sits beside it in
            // tokenUpdateData.
            tokenData.setToken(newToken);
            tokenData.setApp("com.example.tracker.app");
            tokenData.setType(FCM_TOKEN_CLIENT_TYPE.ANDROID);
            tokenUpdateData.setFcmTokenData(tokenData);

            sendTokenUpdate();
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sends whatever tokenUpdateData holds, which stays null until an updateFcmToken call finds an
     * update needed.
     */
    public void sendTokenUpdate() {
        fcmService.setTokenUpdateData(tokenUpdateData);
        fcmService.setUser(user);

        view.showLoading();
        var observable = fcmService
                .updateUserFcmToken()
                .H(AndroidSchedulers.mainThread())
                .U(Schedulers.io());

        var observer = createUserObserver();
        observable.V(observer);

        disposable = (Disposable) observer;
    }
}
