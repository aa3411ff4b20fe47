/*
 * GroupListPresenter calls appendGroups after loadMoreGroups and showGroups after refreshGroups.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Group;

import java.util.List;

public interface GroupListView extends BaseView {
    void appendGroups(List<Group> groups);

    void showGroups(final List<Group> groups);
}
