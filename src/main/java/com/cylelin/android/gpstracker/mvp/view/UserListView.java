package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.List;

public interface UserListView extends BaseView {
    /**
     * All four methods take User lists; the name alone says full list, page, search or filter.
     */
    void showUsers(List<User> users);

    void showUserPage(List<User> page);

    void showUserSearch(List<User> filter);

    void showUserFilter(List<User> users);
}
