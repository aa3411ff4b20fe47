/*
 * Shows a list of attributes in a RecyclerView. onCreate binds the views with ButterKnife, builds
 * a Dagger component on top of the application's AppComponent to fill the presenter, user and
 * router fields, and then attaches this screen as the presenter's view. onStart asks the presenter
 * to load data for the user, and the presenter replies through the AttributeView callbacks, every
 * one of which rebuilds the list through showAttributes2. onStop disposes the presenter's work, so
 * each start loads again. Tapping a row passes that attribute through the router and opens
 * DeviceActivity.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAttributeComponent;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.adapters.AttributeQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import e.d.c.f_2;

import java.util.List;

import javax.inject.Inject;

public class AttributeCollectionActivity extends BaseFormActivity
        implements AttributeView {

    @Inject
    public AttributesPresenter presenter;

    @Inject
    public f_2 router;

    @Inject
    public User user;
  @Inject
  public AppStates appStates;

    /**
     * Holds the adapter for the list. It stays null until the first list callback and is replaced
     * by a new instance on every later one.
     */
    AttributeQuickAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Must run after setContentView so the toolbar, button and list can be found in the
        // layout, and before setupToolbar, which needs toolbar to be bound.
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Attributes", null, true);

        // Inject the presenter and the other dependencies of this screen
        GPSTrackerApplication app = (GPSTrackerApplication) getApplication();
        AppComponent appComponent = app.getComponent();
      DaggerAttributeComponent.Builder builder = DaggerAttributeComponent.builder();
        builder.appComponent(appComponent);
        builder.networkModule(new NetworkModule());
        builder.activityModule2(new ActivityModule2());
        // Fills the @Inject fields. user, presenter and router stay null until this runs, so the
        // two calls below must stay after it.
        builder.build().inject(this);

        sendUserRequest(appComponent, user);
        attachAttributeView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading happens here rather than in onCreate because onStop disposes the presenter, so
        // each return to the screen needs a fresh load.
        presenter.loadUser(user);
        presenter.load();
        // Read-only users never see the add button. For other users, scrolling drives the button
        // through animateFab with the vertical scroll delta.
        if (UserRoles.isReadOnlyUser(user)) {
            makeViewGone(buttonAdd);
        } else {
            // Removing the old listeners first stops repeated onStart calls from stacking
            // duplicate scroll listeners.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    animateFab(buttonAdd, dy);
                }
            });
            buttonAdd.setOnClickListener(view -> {
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.dispose();
    }

  @Override
  public void showAttributeSummary(List<Attribute> attributes) {
    // All four list callbacks go through showAttributes2, so summary, page and search results are
    // shown the same way.
    showAttributes2(attributes);
  }

  private void attachAttributeView() {
    presenter.attachView(this);
  }

  private void openAttribute(final List<Attribute> data, final BaseQuickAdapter ad, final View view, final int position) {
    // The position is used as an index into the same list that was given to the adapter, so the
    // list and the adapter must stay in step. For example, a tap on the third row reads
    // data.get(2).
    openActivityWithData(router.r(data.get(position)),
      null, DeviceActivity.class, false);
  }

  private void showAttributes2(final List<Attribute> collection) {
    // A new layout manager and adapter are set on every call, so the previous list is replaced
    // rather than added to. An empty collection gives an empty list.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AttributeQuickAdapter(collection);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    // The listener captures this call's collection, so a tap always indexes the list that is on
    // screen.
    adapter.setOnItemClickListener((ad, view, pos) -> openAttribute(collection, ad, view, pos));
  }

  @Override
  public void showAttributes(List<Attribute> collection) {
    showAttributes2(collection);
  }

  @Override
  public void showLoading() {
    progressDialog.show();
  }

  @Override
  public void hideLoading() {
    dismissProgressDialog();
  }

  @Override
  public void showNoData() {
    super.showNoData();
  }

  @Override
  public void showDialog(String title, String content) {
    showWarningDialog(title, content);
  }

  @Override
    public void showAttributePage(List<Attribute> collection) {
    showAttributes2(collection);
    }

  @Override
  public void showAttributeSearch(List<Attribute> collection) {
    showAttributes2(collection);
  }
}
