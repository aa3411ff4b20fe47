/*
 * Loads groups for a user from GroupsRequest and either replaces or extends the list in a
 * GroupListView. setUser resets all state before it stores the user. refreshGroups turns append
 * mode off and loadMoreGroups turns it on, and the shared observer reads appendMode when the
 * response arrives to choose appendGroups or showGroups. Each load overwrites subscription, so
 * dispose cancels only the latest one.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;
import com.cylelin.android.gpstracker.utils.UserRoles;

import i.c.i_2;
import i.c.t.b;

import java.util.List;

/**
 * Implementation of basic presentation functions for groups.
 *
 */

public class GroupListPresenter {
    private GroupsRequest groupRepository;
    private GroupListView view;
    private b subscription;

    private boolean isAdmin;
    /**
     * This is read at response time, not request time, so a refresh started while a load-more is
     * pending changes how that earlier result is shown.
     */
    private boolean appendMode = false;
    private User user;

    public GroupListPresenter(GroupsRequest groupRepository) {
        this.groupRepository = groupRepository;
    }

    private NetworkErrorObserver<List<Group>> groupsObserver() {
        return new NetworkErrorObserver<List<Group>>(view) {
            @Override
            public void onSuccess(List<Group> groups) {
                if (GroupListPresenter.this.appendMode)
                    GroupListPresenter.this.view.appendGroups(groups);
                else
                    GroupListPresenter.this.view.showGroups(groups);
            }
        };
    }

    public void setView(GroupListView view) {
        this.view = view;
    }

    public void loadMoreGroups() {
        appendMode = true;
        // With no user set, the request goes out with whatever user id and all flag are left in
        // GroupsRequest, such as the zero and false set by reset.
        if (user != null) {
            if (isAdmin) {
                isAdmin = UserRoles.isAdmin(user);
                groupRepository.setAll(isAdmin);
            }
            groupRepository.setUserId(user.getId());
        }
        view.showLoading();
        i_2<List<Group>> groupsObservable =
                groupRepository.getGroups()
                        .H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<List<Group>> gro1ups2ObserverWrapper =  groupsObserver();

        groupsObservable.V(gro1ups2ObserverWrapper);
        subscription = gro1ups2ObserverWrapper;
    }

    public void refreshGroups() {

        appendMode = false;
        // Dereferences user without a check, so setUser must first be called with a non-null user.
        groupRepository.setUserId(user.getId());

        view.showLoading();

        i_2<List<Group>> groupsObservable =
                groupRepository.getGroups()
                        .H(i.c.s.b.a.a()).U(i.c.z.a.b());

        NetworkErrorObserver<List<Group>> gro1ups2ObserverWrapper = groupsObserver();

        groupsObservable.V(gro1ups2ObserverWrapper);
        subscription = gro1ups2ObserverWrapper;
    }

    public void dispose() {
        if (subscription != null && !subscription.g())
            subscription.f();
    }

    /**
     * Also sets the user id to zero and clears the all flag in GroupsRequest, so a later load
     * without a user does not carry the previous user's settings.
     */
    public void reset() {
        isAdmin = false;
        appendMode = false;
        user = null;

        groupRepository.setUserId(0);
        groupRepository.setAll(false);

    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }
}
