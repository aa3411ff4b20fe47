/*
 * Lists users: either those of a chosen type or, when a Device arrives in the launch data, the
 * users assigned to that device. onCreate makes this activity the presenter's view and loads at
 * once in the device case or for a customer. Other roles pick a type from chips in a bottom filter
 * sheet, which sets userType and reloads. The UserListView callbacks showUsers, showUserPage and
 * showUserSearch each sort the list and build a new adapter. UserEvent posts on the EventBus patch
 * the shown rows, and onStop cancels the presenter's pending request.
 */
package com.cylelin.android.gpstracker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerUserCollectionComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCollectionActivity extends BaseFormActivity implements UserListView, ItemChangeListener<User> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    public AppStates appStates;

    public UserPresenter presenter;
    public f_2 navigator;
    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;
    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;

    /**
     * The injected user; its role decides whether the list loads at once and whether the filter
     * action shows, and showUserSearch drops its entry from results.
     */
    public User user;
    UserQuickAdapter userAdapter;
    /**
     * Device taken from the launch data; when set, loads go to loadDeviceUsers, the filter action
     * is hidden and the adapter is given null instead of this activity as its check listener.
     */
    Device device;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Has no initial value, so it is null until a chip is picked; a customer's first load in
     * onCreate passes that null to loadUsersByType.
     */
    USER_TYPE userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_user_search);
        ButterKnife.bind(this);

        setActionBarTexts("All Users", null, true);

        bottomSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection fills presenter, navigator and user. sendUserRequest and every presenter call
        // below read them, so this must run first.
        DaggerUserCollectionComponent.builder()
                .setAppComponent(appComponent)
                .setUserCollectionModule(new RepositoryModule())
                .setCommonModule(new ActivityModule2())
                .build().inject(this);
        sendUserRequest(appComponent, user);
        subscribePresenter();

        // Read after injection because it needs navigator, and before the load below, because
        // reloadUsers branches on it.
        device = getDataExtraObject(navigator, Device.class);
        setActionBarTitle(device != null ? "Assigned Users" : "All Users" );
        setupSearch();

        // Users bound to a device, and users without the filter, load immediately
        if(device != null || UserRoles.isCustomer(user)) {
            // Other roles see no list until a chip choice or the refresh action calls reloadUsers.
            collapseFilterSheet();
            reloadUsers();
        }

        // Registered here and unregistered in onDestroy, so onMessageEvent receives UserEvent
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
        setupChips();
    }

    /**
     * Chooses the query by device: null means loading by the type in userType, otherwise loading
     * the device's assigned users. It is called from onCreate, the chip listener and the refresh
     * action.
     */
    private void reloadUsers() {
        if(device == null) {
            presenter.loadUsersByType(userType);
        } else {
            presenter.loadDeviceUsers(device);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void subscribePresenter() {
        presenter.setView(this);
    }

    private void setupChips() {
        // Chip labels are the enum names; because both collections are HashSets, the display order
        // is the set's iteration order, not the order added here.
        Set<USER_TYPE> values = new HashSet<>();
        values.add(USER_TYPE.ALL);
        values.add(USER_TYPE.DISTRIBUTOR);
        values.add(USER_TYPE.MANAGER);
        values.add(USER_TYPE.CUSTOMER);

        Set<String> stringValues = new HashSet<>();
        for (USER_TYPE value: values) {
            stringValues.add(value.name());
        }

        usersChipCloud.addChips(stringValues.toArray(new String[stringValues.size()]));
        // chipNames is built from the same unchanged set as the array above, so both iterate in
        // the same order and a chip index picks the matching name; changing either collection
        // alone would misalign the indexes.
        List<String> chipNames = new ArrayList<>(stringValues);
        usersChipCloud.setChipListener(new ChipListener() {
            @Override
            public void a(int index) {

            }

            @Override
            public void b(int index) {
                // valueOf turns the label back into its constant, for example "MANAGER" becomes
                // USER_TYPE.MANAGER; the sheet is then hidden and the list reloaded with that
                // type.
                userType = USER_TYPE.valueOf(chipNames.get(index));
                collapseFilterSheet();
                reloadUsers();
            }
        });
    }


    /**
     * i indexes the list captured when the adapter was built; the chosen user is serialized into
     * the launch of UserShowActivity.
     */
    private void onUserClicked(List<User> data, BaseQuickAdapter adapter, View view, int i) {
        User user = data.get(i);
        openActivityWithSerializedData(navigator, user, null, UserShowActivity.class, false);
    }

    private void clearSearchFocus() {
        searchView.A();
        searchView.clearFocus();
    }

    private void setupSearch() {
        Drawable drawable = c.g.e.a.f(this, android.R.drawable.ic_menu_search);
        searchView.setBackIcon(drawable);
        searchView.setHint(getString(R.string.search_hint_user));
        // Passing null removes any click listener set on the up button.
        findViewById(R.id.action_up_btn).setOnClickListener(null);

        // Posted with a 100 ms delay instead of called now, so clearSearchFocus runs after
        // onCreate has returned.
        new Handler().postDelayed(() -> clearSearchFocus(), 100);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean a(String s) {
                // Both callbacks filter the current adapter locally; before the first list is
                // shown userAdapter is null and the text is ignored.
                if (ListUtils.isNotNull(userAdapter)) {
                    userAdapter.filter(s);
                }

                return true;
            }

            @Override
            public boolean b(String s) {
                if (ListUtils.isNotNull(userAdapter)) {
                    userAdapter.filter(s);
                }
                return true;
            }
        });
    }



    @Override
    public void showUsers(List<User> users) {
        showUsers2(users);
    }

    private void showUsers2(List<User> users) {
        // Sorts the caller's list in place with BaseModel.compareTo, so the list handed in changes
        // order too.
        Collections.sort(users, BaseModel::compareTo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter is made on every call; this activity is passed as the check listener
        // only in all-users mode.
        userAdapter = new UserQuickAdapter(user, users, device != null ? null : this);
        userAdapter.openLoadAnimation();
        recyclerView.setAdapter(userAdapter);
        // The click lambda reads the same users list the adapter was built with, so index i refers
        // to that list.
        userAdapter.setOnItemClickListener((adapter, view, i) -> onUserClicked(users, adapter, view, i));
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showUserPage(List<User> users) {
        showUsers2(users);
    }

    @Override public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    public void collapseFilterSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showUserSearch(List<User> users) {
        // Leave the signed-in user out of the list
        ListIterator iter = users.listIterator();
        // Only the first entry with a matching id is removed, then the loop stops; the other
        // entries are shown unchanged.
        while (iter.hasNext()) {
            User user1 = (User) iter.next();
            if(user1.getId() == user.getId()){
                iter.remove();
                break;
            }
        }
        showUsers2(users);
    }
    @Override
    public void showUserFilter(List<User> users) {}
    @Override public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onItemUnchecked(User user) {
        // Unchecking a row opens UserActivity for that user, while checking one opens
        // DeviceCollectionActivity.
        openActivityWithSerializedData(navigator, user, null, UserActivity.class, false);
    }

    @Override public void onItemChecked(User user) {
        openActivityWithSerializedData(navigator, user, null, DeviceCollectionActivity.class, false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_collection_menu, menu);
        // The filter action shows only in all-users mode, and only for admin or distributor roles.
        menu.findItem(R.id.action_filter).setVisible(device == null && (UserRoles.isAdmin(user) || UserRoles.isDistributor(user)));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                reloadUsers();
                return true;
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_filter:
                toggleFilterSheet();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void toggleFilterSheet() {
        // Toggles only between expanded and hidden; in any other sheet state, such as collapsed or
        // mid-drag, a tap does nothing.
        if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }



    @Subscribe
    public void onMessageEvent(UserEvent event) {
        // Events arriving before any list is shown are ignored.
        if(!ListUtils.isNull(userAdapter)) {
            boolean modified = false;
            // Every entry with the event user's id is removed, not just the first.
            ListIterator iter = userAdapter.getData().listIterator();
            while (iter.hasNext()) {
                User user1 = (User) iter.next();
                if (user1.getId() == event.getUser().getId()) {
                    modified = true;
                    iter.remove();
                }
            }

            // For EDIT the new copy goes to the top; for any other operation the removed entries
            // stay removed. If no entry matched, nothing is added even for EDIT.
            if(modified) {
                if(event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                    userAdapter.getData().add(0, event.getUser());
                }
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Any request still pending when the activity stops is cancelled through the presenter.
        presenter.cancelRequest();
    }



}
