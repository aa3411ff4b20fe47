/*
 * Supplies a GeofenceCollectionActivity with three presenters, the user, the event bus and the app
 * states through GeofenceCollectionActivityInjector. The builder holds an AppComponent and four
 * modules; initialize links each request provider to the ApiService forwarder and each presenter
 * provider to its request, all six of them through lambdas on the captured builder. inject reads
 * these providers and fetches the event bus from the parent each time it is called.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GeofenceCollectionActivity;
import com.cylelin.android.gpstracker.GeofenceCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.GeofenceRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule2;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofencePresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of GeofenceCollectionActivity from the AppComponent given to its builder;
 * inject sets them through GeofenceCollectionActivityInjector.
 */
public final class DaggerGeofenceComponent {
  /**
   * Read by all three request lambdas; nothing else in this class reaches getApiService.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * GeofenceRequest and GeofencePresenter come from NetworkModule2, GeofencesRequest and
   * GeofenceListPresenter from GeofenceModule, and the calendar pair from PresenterModule.
   */
  private l.a.a<GeofenceRequest> geofenceRequestProvider;

  private l.a.a<GeofencePresenter> geofencePresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private AppComponent parentComponent;

  private DaggerGeofenceComponent(Builder builder) {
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
    // Each lambda reads its module from the builder and calls the upstream provider when it runs,
    // not when initialize runs, so a module set on this builder after build is the one it sees.
    this.geofenceRequestProvider =
        g.a.a.a(() -> builder.networkModule2.provideGeofenceRequest(apiServiceProvider.get()));
    // The lambda reads the geofenceRequestProvider field through this component when it runs, so
    // it uses whatever that field holds at that moment rather than at the time of this assignment.
    this.geofencePresenterProvider =
        g.a.a.a(() ->
            builder.networkModule2.provideGeofencePresenter(geofenceRequestProvider.get()));
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private GeofenceCollectionActivity injectGeofenceCollectionActivity(
      GeofenceCollectionActivity instance) {
    // GeofencePresenter goes to injectGeofenceSource, GeofenceListPresenter to injectGeofenceState
    // and CalendarPresenter to injectGeofenceCollection.
    GeofenceCollectionActivityInjector.injectGeofenceSource(
        instance, geofencePresenterProvider.get());
    GeofenceCollectionActivityInjector.injectGeofenceState(
        instance, geofenceListPresenterProvider.get());
    GeofenceCollectionActivityInjector.injectGeofenceCollection(
        instance, calendarPresenterProvider.get());
    GeofenceCollectionActivityInjector.injectUser(instance, userProvider.get());
    // The event bus is fetched from the parent on each injection, checked, and handed to
    // injectSettings.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    GeofenceCollectionActivityInjector.injectSettings(instance, eventBus);
    GeofenceCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(GeofenceCollectionActivity target) {
    injectGeofenceCollectionActivity(target);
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
      // Runs whenever a request lambda runs; whether the same ApiService comes back each time is
      // up to the parent.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    private ActivityModule2 activityModule2;

    private GeofenceModule geofenceModule;

    private NetworkModule2 networkModule2;

    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Setters chain, and a second call with another instance replaces the first; appComponent is
     * the only value build insists on.
     */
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

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder networkModule2(NetworkModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule2 = builderInstance;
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
    public DaggerGeofenceComponent build() {
      // Example: with only appComponent set, build creates ActivityModule2, GeofenceModule,
      // NetworkModule2 and PresenterModule and stores them in the builder, where the lambdas made
      // by initialize read them later.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (networkModule2 == null) {
        this.networkModule2 = new NetworkModule2();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGeofenceComponent(this);
    }
  }
}
