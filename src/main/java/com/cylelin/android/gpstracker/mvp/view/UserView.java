package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

public interface UserView extends BaseView {
    void showUserToken(String token);

    void showUserDetails(User user);

    void showUserAdded(User user);

    void showUserUpdated(User user);

    /**
     * Takes only an id, unlike the other callbacks, which take a User.
     */
    void showUserById(long id);

    void showUserCreated(User user);
}
