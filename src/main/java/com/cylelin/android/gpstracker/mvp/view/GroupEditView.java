/*
 * Callbacks reporting the delete, create and update results, each with the affected Group;
 * GroupEditPresenter calls them on success.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Group;

public interface GroupEditView extends BaseView {
    void showGroupDeleted(Group group);

    void showGroupCreated(Group group);

    void showGroupUpdated(Group group);
}
