/*
 * Sends delete, create and update requests for one group and reports each outcome to a
 * GroupEditView. The caller sets the view and the group first. Each operation pushes the group
 * into GroupRequest, shows loading, subscribes a NetworkErrorObserver built around the current
 * view, and keeps that observer as the subscription that dispose can cancel. On success the
 * observer calls the matching view callback and then shows a success message.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.api2.GroupRequest;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.view.GroupEditView;
import com.cylelin.android.gpstracker.network.NetworkErrorObserver;

import i.c.i_2;
import i.c.t.b;

/**
 * Implementation of basic presentation functions for groups.
 *
 */
public class GroupEditPresenter {
  private GroupRequest groupRepository;
  private GroupEditView view;
  /**
   * Holds only the latest request's observer; starting another operation overwrites it, so dispose
   * cancels just that one.
   */
  private b subscription;
  private Group group;

  public GroupEditPresenter(GroupRequest groupRepository) {
        this.groupRepository = groupRepository;
    }

    private NetworkErrorObserver<s.r_2<Void>> deleteObserver() {
        return new NetworkErrorObserver<s.r_2<Void>>(
            view) {

            @Override
            public void onSuccess(s.r_2<Void> response) {
                // Reports the presenter's group field as it stands when the response arrives, not
                // anything taken from the response.
                GroupEditPresenter.this.view.showGroupDeleted(GroupEditPresenter.this.group);
                GroupEditPresenter.this.view.showMessage("Success", "Group deleted successfully!");
            }
        };
    }

    private NetworkErrorObserver<Group> createObserver() {
        // Built with the view that is current at creation time, so setView has to be called before
        // any operation starts.
        return new NetworkErrorObserver<Group>(view) {
          @Override
          public void onSuccess(Group group) {
            GroupEditPresenter.this.view.showGroupCreated(group);
            GroupEditPresenter.this.view.showMessage("Success", "Group created successfully!");
          }
        };
    }

    private NetworkErrorObserver<Group> updateObserver() {
        return new NetworkErrorObserver<Group>(view) {
            @Override
            public void onSuccess(Group group) {
                GroupEditPresenter.this.view.showGroupUpdated(group);
                GroupEditPresenter.this.view.showMessage("Success", "Group updated successfully!");
            }
        };
    }


    public void setView(GroupEditView view) {
    this.view = view;
  }

  public void deleteGroup() {
      // The group goes into GroupRequest before the stream is built, and it is passed on even if
      // setGroup was never called.
      groupRepository.setGroup(group);
      view.showLoading();

      final i_2<s.r_2<Void>> deleteObservable =
          groupRepository.deleteGroup()
                  .H(i.c.s.b.a.a()).U(i.c.z.a.b());

      final NetworkErrorObserver<s.r_2<Void>> deleteObserverWrapper =  deleteObserver();

      deleteObservable.V(deleteObserverWrapper);
      subscription = deleteObserverWrapper;

  }

  /**
   * Cancels only when a subscription exists and g() returns false, so it is a no-op before any
   * request is made.
   */
  public void dispose() {
      if (subscription != null && !subscription.g())
          subscription.f();
  }

    public void createGroup() {
        groupRepository.setGroup(group);
        view.showLoading();

        // Creation uses GroupRequest's getGroup stream, and its resulting Group is sent to
        // showGroupCreated.
        final i_2<Group> createObservable =
                groupRepository.getGroup()
                        .H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<Group> createObserverWrapper =  createObserver();

        createObservable.V(createObserverWrapper);
        subscription = createObserverWrapper;
    }

    public void updateGroup() {
        groupRepository.setGroup(group);
        view.showLoading();

        final i_2<Group> updateObservable =
                groupRepository.updateGroup()
                        .H(i.c.s.b.a.a()).U(i.c.z.a.b());

        final NetworkErrorObserver<Group> updateObserverWrapper =  updateObserver();

        updateObservable.V(updateObserverWrapper);
        subscription = updateObserverWrapper;
    }

    public void setGroup(final Group group) {
    this.group = group;
  }
}
