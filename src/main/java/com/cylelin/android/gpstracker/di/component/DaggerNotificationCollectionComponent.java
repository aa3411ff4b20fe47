/*
 * Puts three presenters, the user, the app states and the parent's event bus into a
 * NotificationCollectionActivity. Construction runs initialize once and chains the providers: each
 * presenter provider reads a request provider, and each request provider reads the one
 * ApiServiceProvider backed by the parent AppComponent. The only state the providers share is that
 * parent, which is reached both through ApiServiceProvider and through parentComponent. After
 * build, inject can be called for any number of activities, and each call pulls its values through
 * get() at that moment.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.NotificationCollectionActivity;
import com.cylelin.android.gpstracker.NotificationCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.NotificationRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationCrudPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of NotificationCollectionActivity from the AppComponent given to its
 * builder; inject sets them through NotificationCollectionActivityInjector. The builder makes every
 * module itself.
 */
public final class DaggerNotificationCollectionComponent
    implements NotificationCollectionComponent {
  /**
   * Shared by three request bindings below (calendars, notifications and single notification), so
   * all of them reach the same parent AppComponent.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * User and app states are both made from builder.activityModule2, so the one default
   * ActivityModule2 created in build serves both.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private l.a.a<NotificationsRequest> notificationsRequestProvider;

  private l.a.a<NotificationListPresenter> notificationListPresenterProvider;

  private l.a.a<NotificationRequest> notificationRequestProvider;

  private l.a.a<NotificationCrudPresenter> notificationCrudPresenterProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from Builder.build, which has already filled in every module
   * and checked the AppComponent.
   */
  private DaggerNotificationCollectionComponent(Builder builder) {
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
    // The module method runs inside the lambda, so it gets whatever ApiService the parent returns
    // when the lambda is invoked, not one fetched here.
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // Unlike the calendar pair, the notification-list pair goes through generated factory classes
    // that take the module and the upstream provider instead of a lambda.
    this.notificationsRequestProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.networkModule3, apiServiceProvider));
    this.notificationListPresenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.networkModule3, notificationsRequestProvider));
    // The single-notification request and its CRUD presenter use the same networkModule3 instance
    // as the list pair, but through lambdas.
    this.notificationRequestProvider =
        g.a.a.a(() -> builder.networkModule3.provideNotificationRequest(apiServiceProvider.get()));
    this.notificationCrudPresenterProvider =
        g.a.a.a(() ->
            builder.networkModule3.provideNotificationCrudPresenter(
                notificationRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Calling get() on a presenter provider runs its chain; for example,
   * calendarPresenterProvider.get() invokes provideCalendarPresenter with
   * calendarsRequestProvider.get(), which calls provideCalendarsRequest with
   * apiServiceProvider.get(), which asks the parent for getApiService.
   */
  private NotificationCollectionActivity injectNotificationCollectionActivity(
      NotificationCollectionActivity instance) {
    NotificationCollectionActivityInjector.setReportPresenter(
        instance, calendarPresenterProvider.get());
    NotificationCollectionActivityInjector.setNotificationPresenter(
        instance, notificationListPresenterProvider.get());
    NotificationCollectionActivityInjector.setNotificationListPresenter(
        instance, notificationCrudPresenterProvider.get());
    NotificationCollectionActivityInjector.setUser(instance, userProvider.get());
    // The value handed to setGson is the parent's getEventBus result, passed through g.a.d_2.c
    // first; this component does not store it.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    NotificationCollectionActivityInjector.setGson(instance, eventBus);
    NotificationCollectionActivityInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Fills the target in place and returns nothing, so one component can inject several activities.
   */
  @Override
  public void inject(NotificationCollectionActivity target) {
    injectNotificationCollectionActivity(target);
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

  /**
   * Holds three modules and the parent, but only the parent has a setter, so the modules are
   * always the defaults created in build.
   */
  public static final class Builder {
    private ActivityModule2 activityModule2;

    private PresenterModule presenterModule;

    private NetworkModule3 networkModule3;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passes the argument to g.a.d_2.b before storing it; a second call replaces the stored
     * parent.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public NotificationCollectionComponent build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (networkModule3 == null) {
        this.networkModule3 = new NetworkModule3();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the modules and the parent from this builder, so all of them must be
      // non-null here, which the checks above ensure.
      return new DaggerNotificationCollectionComponent(this);
    }
  }
}
