/*
 * Searches users on the server as text is typed and lists the matches, with a type filter for
 * admins and distributors. onCreate makes this activity the presenter's view, wires the search
 * view into a query stream and builds the filter chips. That stream is handed isValidQuery, which
 * clears the list for short text, then createSearchRequest, which asks the presenter for one page
 * filtered by searchUserType, and then handleResults, which shows the list or a toast. UserEvent
 * posts on the EventBus update shown rows, and onStop cancels the presenter's pending request.
 */
package com.cylelin.android.gpstracker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.g.e.a;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerSearchComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.mvp.listener.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.utils.ListUtils;
import com.cylelin.android.gpstracker.utils.SearchViewObservable;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import i.c.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSearchActivity extends BaseFormActivity implements UserListView, ItemChangeListener<User> {
    /**
     * The class's full name, used as the tag of every Log.v trace in the search stream.
     */
    private static final String TAG = UserSearchActivity.class.getName();
    public AppStates appStates;
    public UserPresenter presenter;
    public f_2 navigator;
    /**
     * The injected user; its role decides which filter chips exist and whether the filter icon
     * shows, and showUserSearch drops its entry from results.
     */
    public User user;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;
    UserQuickAdapter userAdapter;

    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;

    BottomSheetBehavior filterSheetBehavior;
    @BindView(R.id.userFilter)
    ImageView userFilter;

    /**
     * Starts as ALL, so searches before any chip choice, and every search by a role without chips,
     * use ALL.
     */
    USER_TYPE searchUserType = USER_TYPE.ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search_online);
        ButterKnife.bind(this);
        filterSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);
        // The sheet starts hidden; toggleFilterSheet, reached only through the filter icon, is
        // what opens it.
        collapseFilterSheet();
        setActionBarTexts("Search Users", null, true);


        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getComponent();
        // Injection runs before sendUserRequest and bindPresenter, which read the injected user
        // and presenter.
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .userCollectionModule(new RepositoryModule())
                .commonModule(new ActivityModule2())
                .build().inject(this);
        sendUserRequest(appComponent, user);
        bindPresenter();
        setupSearchView();

        EventBus.getDefault().register(this);

        setupFilter();

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupSearchView() {
        Drawable drawable = a.f(this, android.R.drawable.ic_menu_search);
        searchView.setBackIcon(drawable);
        searchView.setHint(getString(R.string.search_hint_user));
        findViewById(R.id.action_up_btn).setOnClickListener(null);

        // Posted with a 100 ms delay instead of called now, so clearSearchFocus runs after
        // onCreate has returned.
        new Handler().postDelayed(() -> clearSearchFocus(), 100);

        setupSearchObservable(searchView);
    }


    /**
     * The method references in the chain are the per-query steps isValidQuery, createSearchRequest
     * and handleResults; the last lambda only prints the stack trace of an error that reaches the
     * end of the chain.
     */
    private void setupSearchObservable(MaterialSearchView searchView) {
        // Debounced query stream: short queries clear the list, longer ones hit the server
        SearchViewObservable.fromView(searchView)
                .P(1)
                .u(query -> Log.v(TAG, "searching: " + query))
                .W(100, TimeUnit.MILLISECONDS)
                .p(200, TimeUnit.MILLISECONDS)
                .H(i.c.s.b.a.a())
                .w(this::isValidQuery)
                .n(this::createSearchRequest)
                .u(results -> Log.v(TAG, "got data"))
                .R(this::handleResults, e -> e.printStackTrace());
    }

    /**
     * An empty result leaves the current list on screen and only shows a toast; a non-empty one
     * replaces the adapter.
     */
    private void handleResults(List<User> objects) throws Exception {
        if (!objects.isEmpty()) {
            showUsers3(objects);
        } else {
            showShortErrorToast("No result found");
        }

    }

    private boolean isValidQuery(String query) throws Exception {
        // Text of fewer than four characters counts as empty. For example, "abc" (length 3) clears
        // the list and returns false, while "abcd" (length 4) returns true.
        boolean  isEmpty = TextUtils.isEmpty(query) || query.length() < 4;
        if (isEmpty) {
            Log.v(TAG, "empty view");
            // Clearing happens only once an adapter exists, that is, after some list has been
            // shown.
            if(userAdapter != null) {
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        }
        return !isEmpty;
    }

    private j_2<List<User>> createSearchRequest(String query) throws Exception {
        Log.v(TAG, "requesting " + query);
        SearchQuery searchQuery = new SearchQuery();
        // Each request asks for page 0 with size 10, so at most the first ten matches are
        // requested per query, and no later page is fetched here.
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(query);
        // The type is read when the request is built, so a chip change affects the next query, not
        // one already sent.
        searchQuery.setUserSearchType(searchUserType);
        // A failed search is shown and ends only this query, so the stream keeps serving later ones.
        return new i.c.i_2<>(presenter.searchUsers(searchQuery).doOnError(e -> showError(e.getMessage())).onErrorResumeNext(i.c.i_2.<List<User>>v()));
    }

    private void bindPresenter() {
        presenter.setView(this);
    }

    private void setupFilter() {
        Set<USER_TYPE> userTypes = new HashSet<>();
        // Admins and distributors get the filter icon and four chip types. Managers get the icon
        // hidden and no chips. Any other role keeps the icon's layout visibility and also gets no
        // chips, since userTypes stays empty.
        if(UserRoles.isAdmin(user) || UserRoles.isDistributor(user)) {
            userFilter.setVisibility(View.VISIBLE);
            userFilter.setOnClickListener(this::onFilterClicked);
            userTypes.add(USER_TYPE.ALL);
            userTypes.add(USER_TYPE.DISTRIBUTOR);
            userTypes.add(USER_TYPE.MANAGER);
            userTypes.add(USER_TYPE.CUSTOMER);
        } else if (UserRoles.isManager(user) ){
            userFilter.setVisibility(View.GONE);
        }

        Set<String> stringValues = new HashSet<>();

        for (USER_TYPE value: userTypes) {
            stringValues.add(value.name());
        }

        // With an empty set this adds an empty array of chips.
        usersChipCloud.addChips(stringValues.toArray(new String[stringValues.size()]));
        // Built from the same unchanged set as the array above, so a chip index maps to the
        // matching name.
        List<String> chipNames = new ArrayList<>(stringValues);
        usersChipCloud.setChipListener(new ChipListener() {
            @Override
            public void a(int index) {

            }

            @Override
            public void b(int index) {
                // This only changes the type used for later requests and hides the sheet; the
                // current results stay until the next query.
                searchUserType = USER_TYPE.valueOf(chipNames.get(index));
                collapseFilterSheet();
            }
        });

    }

    private void onFilterClicked(View view) {
        toggleFilterSheet();
    }

    private void onUserClicked(List<User> data, BaseQuickAdapter adapter, View view, int i) {
        // Opens UserShowActivity with the tapped user, taken from the list the adapter was built
        // with.
        User user = data.get(i);
        openActivityWithSerializedData(navigator, user, null, UserShowActivity.class, false);
    }

    private void clearSearchFocus() {
        searchView.A();
        searchView.clearFocus();
    }


    @Override
    public void showUsers(List<User> users) {
        showUsers3(users);
    }

    private void showUsers3(List<User> users) {
        // Sorts the given list in place, then builds a new adapter on every call; unlike the
        // collection screen, this activity always passes itself as the check listener.
        Collections.sort(users, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserQuickAdapter(user, users, this);
        userAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, i) -> onUserClicked(users, adapter, view, i));
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showUserPage(List<User> users) {
        showUsers3(users);
    }

    @Override public void showDialog(String title, String message) {
        showWarningDialog(title, message);
    }

    public void collapseFilterSheet() {
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showUserSearch(List<User> users) {
        // Leave the signed-in user out of the list
        ListIterator iter = users.listIterator();
        // Removes only the first entry whose id matches the injected user, then stops.
        while (iter.hasNext()) {
            User user1 = (User) iter.next();
            if(user1.getId() == user.getId()){
                iter.remove();
                break;
            }
        }
        showUsers3(users);
    }
    @Override
    public void showUserFilter(List<User> users) {
    }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; every other item goes to the parent class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void toggleFilterSheet() {
        // Toggles only between expanded and hidden; in any other sheet state a tap does nothing.
        if(filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if(filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
            // stay removed, and with no match nothing is added.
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
