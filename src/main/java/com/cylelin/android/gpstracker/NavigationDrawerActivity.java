package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.User;

import e.d.c.f_2;

/**
 * Base of a screen shown inside the navigation drawer: the subclass's layout goes into the
 * content frame under the toolbar, and the drawer's items call the hooks below. The drawer header
 * shows the signed-in user. The settings item opens the preference screens (SettingsActivity);
 * the drivers, calendars and computed attributes items open their lists.
 */
public abstract class NavigationDrawerActivity extends BaseFormActivity {

    DrawerLayout drawerLayout;
    Toolbar toolbar;
    NavigationView navigationView;

    private int layoutResId;

    /**
     * setContentLayout runs first and names the content layout; binding comes after the content
     * is in place, so the subclass's views are bound together with the drawer's.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        setContentView(R.layout.activity_navigation_drawer);
        getLayoutInflater().inflate(layoutResId, (ViewGroup) findViewById(R.id.contentFrame), true);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
    }

    /**
     * Must call setLayoutResId with the screen's content layout.
     */
    protected abstract void setContentLayout();

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void confirmLogout();

    /**
     * The "Call Support" item: fetches the support number, which comes back in
     * showServerNameAndCall.
     */
    protected abstract void notifyEnabled();

    protected abstract void showNotificationToggle();

    protected abstract void openReports();

    public abstract void showServerNameAndCall(String response);

    /**
     * The reply to a support-number request made with the call flag arrives here (ServerView).
     */
    public void showServerError(String response) {
        showServerNameAndCall(response);
    }

    /**
     * Shows the user's name and e-mail in the drawer header; null values show as empty.
     */
    public void updateUserInfo(User user) {
        View header = navigationView.getHeaderView(0);
        setViewObjectText((TextView) header.findViewById(R.id.navHeaderName), user.getName());
        setViewObjectText((TextView) header.findViewById(R.id.navHeaderEmail), user.getEmail());
    }

    public void openActivity(Class targetClass, boolean finish) {
        openActivityOptionallyFinish(targetClass, finish);
    }

    /**
     * Opens targetClass with data and exData as JSON extras, as openActivityWithSerializedData.
     */
    public <T, V> void openActivityWithObject(f_2 router, T data, V exData, Class targetClass, boolean finish) {
        openActivityWithSerializedData(router, data, exData, targetClass, finish);
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.action_reports:
                openReports();
                return true;
            case R.id.action_notification_toggle:
                showNotificationToggle();
                return true;
            case R.id.action_call_support:
                notifyEnabled();
                return true;
            case R.id.action_drivers:
                openActivity(DriverCollectionActivity.class, false);
                return true;
            case R.id.action_calendars:
                openActivity(CalendarCollectionActivity.class, false);
                return true;
            case R.id.action_computed_attributes:
                openActivity(AttributeCollectionActivity.class, false);
                return true;
            case R.id.action_settings:
                openActivity(SettingsActivity.class, false);
                return true;
            case R.id.action_logout:
                confirmLogout();
                return true;
        }
        return false;
    }
}
