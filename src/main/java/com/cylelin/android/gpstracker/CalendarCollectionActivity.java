/*
 * Shows a list of calendars, set up the same way as the attribute list. onCreate binds the views,
 * injects the presenter, user and router through a Dagger component built on the application's
 * AppComponent, gives the user to the data component and attaches this screen as the presenter's
 * view. On every start, onStart calls reset, setUser and refresh on the presenter in that order.
 * Results that arrive through showCalendarPage rebuild the list, and onStop disposes the presenter
 * so the next start loads again.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerCalendarComponent;
import com.cylelin.android.gpstracker.adapters.CalendarQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.PresenterModule;

import e.d.c.f_2;

import java.util.List;

import javax.inject.Inject;

public class CalendarCollectionActivity extends BaseFormActivity
  implements CalendarView {

  @Inject
  public CalendarPresenter presenter;

  @Inject
  public f_2 router;
  @Inject
  public User user;
  @Inject
  public AppStates appStates;
  CalendarQuickAdapter adapter;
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
    ButterKnife.bind(this);
    setupToolbar(toolbar, "All Calendars", null, true);

    // Inject the presenter and the other dependencies of this screen
    GPSTrackerApplication app = (GPSTrackerApplication) getApplication();
    AppComponent appComponent = app.getComponent();
    DaggerCalendarComponent.Builder builder = DaggerCalendarComponent.builder();
    builder.appComponent(appComponent);
    builder.presenterModule(new PresenterModule());
    builder.activityModule2(new ActivityModule2());
    // The user must be injected before it is passed to the data component on the next lines.
    builder.build().inject(this);

    appComponent.getDataComponent().setUser(user);
    attachCalendarView();
    // The add button starts hidden. onStart hides it again for read-only users, and for other
    // users it only adds the scroll and click listeners without showing the button itself.
    makeViewGone(buttonAdd);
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
    presenter.reset();
    presenter.setUser(user);
    presenter.refresh();
    if (UserRoles.isReadOnlyUser(user)) {
      makeViewGone(buttonAdd);
    } else {
      // Removing the old listeners first stops repeated starts from adding duplicate scroll
      // listeners.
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

  private void attachCalendarView() {
    presenter.attachView(this);
  }

  private void showCalendars2(final List<Calendar> collection) {
    // A new adapter replaces the list on screen each time. Unlike the attribute screen, the rows
    // get no click listener here.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new CalendarQuickAdapter(collection);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showCalendars(List<Calendar> collection) {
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
  public void showDialog(String title, String content) {
    showWarningDialog(title, content);
  }

  @Override
  public void showCalendarPage(List<Calendar> collection) {
    // showCalendarPage is the only callback here that fills the list.
    showCalendars2(collection);
  }
}
