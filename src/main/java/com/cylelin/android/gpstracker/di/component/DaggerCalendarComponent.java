package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;
import com.cylelin.android.gpstracker.CalendarCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of CalendarCollectionActivity from the AppComponent given to its builder;
 * inject sets them through CalendarCollectionActivityInjector.
 */
public final class DaggerCalendarComponent implements CalendarCollectionComponent {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private AppComponent parentComponent;

  private DaggerCalendarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the one it reads, so this order must stay. A binding without a
   * generated factory calls its module method in a lambda.
   */
  private void initialize(final Builder builder) {
    // Holds only the parent; the ApiService is fetched from it on each get().
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private CalendarCollectionActivity injectCalendarCollectionActivity(
      CalendarCollectionActivity instance) {
    CalendarCollectionActivityInjector.setReportPresenter(
        instance, calendarPresenterProvider.get());
    CalendarCollectionActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    CalendarCollectionActivityInjector.setGson(instance, eventBus);
    CalendarCollectionActivityInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(CalendarCollectionActivity target) {
    injectCalendarCollectionActivity(target);
  }

  /**
   * Forwards each get() to the parent instead of keeping the ApiService it returns.
   */
  private static class ApiServiceProvider implements l.a.a<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    private ActivityModule2 activityModule2;

    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    public Builder presenterModule(PresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.presenterModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public CalendarCollectionComponent build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCalendarComponent(this);
    }
  }
}
