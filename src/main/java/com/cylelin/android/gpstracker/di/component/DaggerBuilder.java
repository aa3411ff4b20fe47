/*
 * Wires the presenters used by the two map screens from the parent AppComponent. initialize
 * creates six request-to-presenter chains, each fed by the parent's ApiService. It also creates a
 * location presenter fed by the parent's Application, plus a User and AppStates taken through
 * ActivityModule2. Each inject method calls get() on the same provider fields and passes the
 * values, with the parent's event bus, to that activity's Injector, so both screens draw from one
 * set of bindings. Builder.build must have an AppComponent before any of this runs.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.MapAllDevicesActivity;
import com.cylelin.android.gpstracker.MapAllDevicesActivityInjector;
import com.cylelin.android.gpstracker.MapPerEventActivity;
import com.cylelin.android.gpstracker.MapPerEventActivityInjector;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.api2.UserDevicesService;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePlaybackPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePositionsRequestFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDeviceListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDevicesRequestFactory;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.DeviceListModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingPresenterFactory;
import com.cylelin.android.gpstracker.di.module.LocationModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportPresenterFactory;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PlaybackModule;
import com.cylelin.android.gpstracker.di.module.PositionRequestFactory;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule2;
import com.cylelin.android.gpstracker.di.module.SchedulerModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of MapAllDevicesActivity and MapPerEventActivity from the AppComponent
 * given to its builder; each inject sets them through the activity's Injector. The two screens pass
 * different modules; each presenter comes from the module named in initialize, and a module not
 * passed is made by the builder.
 */
public final class DaggerBuilder {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DevicesRequest> devicesRequestProvider;

  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  private l.a.a<PositionRequest> positionRequestProvider;

  private l.a.a<LiveTrackingPresenter> liveTrackingPresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<PositionsRequest> positionsRequestProvider;

  private l.a.a<PlaybackPresenter> playbackPresenterProvider;

  private l.a.a<UserDevicesService> userDevicesServiceProvider;

  private l.a.a<UserDevicesPresenter> userDevicesPresenterProvider;

  /**
   * This is the only presenter with no request provider behind it; it is built from the parent's
   * Application.
   */
  private l.a.a<LocationPresenter> locationPresenterProvider;

  private l.a.a<ReportsRequest> reportsRequestProvider;

  private l.a.a<ReportPresenter> reportPresenterProvider;

  private AppComponent parentComponent;

  private DaggerBuilder(Builder builder) {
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
    // provideUser and provideAppStates are called right here, once per component. The lambdas
    // further down call their module methods only when those lambdas run.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // Generated factories receive the module instance and the upstream provider at this point.
    // apiModule cannot be null here because build() assigns a new ApiModule when none was set.
    this.devicesRequestProvider =
        g.a.a.a(ApiModule_ProvideDevicesRequestFactory.create(
            builder.apiModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        g.a.a.a(ApiModule_ProvideDeviceListPresenterFactory.create(
            builder.apiModule, devicesRequestProvider));
    this.positionRequestProvider =
        g.a.a.a(PositionRequestFactory.a(builder.reportModule, apiServiceProvider));
    this.liveTrackingPresenterProvider =
        g.a.a.a(LiveTrackingPresenterFactory.a(builder.reportModule, positionRequestProvider));
    // The lambda reads builder.geofenceModule and apiServiceProvider when it runs, not now. The
    // component therefore keeps the Builder reachable, and a GeofenceModule set on the Builder
    // after build() is the one that gets used.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    // Both playback factories are given builder.activityModule as it is now. A later
    // activityModule(...) call on the Builder does not reach this component, unlike the
    // lambda-based bindings.
    this.positionsRequestProvider =
        g.a.a.a(ActivityModule_ProvidePositionsRequestFactory.create(
            builder.activityModule, apiServiceProvider));
    this.playbackPresenterProvider =
        g.a.a.a(ActivityModule_ProvidePlaybackPresenterFactory.create(
            builder.activityModule, positionsRequestProvider));
    // Neither RepositoryModule2 method runs during initialize. The presenter lambda gets its
    // service from userDevicesServiceProvider, and only that provider's lambda asks
    // apiServiceProvider for an ApiService.
    this.userDevicesServiceProvider =
        g.a.a.a(() ->
            builder.repositoryModule2.provideUserDevicesService(apiServiceProvider.get()));
    this.userDevicesPresenterProvider =
        g.a.a.a(() ->
            builder.repositoryModule2.provideUserDevicesPresenter(
                userDevicesServiceProvider.get()));
    // The lambda reads builder.appComponent each time it runs, not parentComponent. The two are
    // the same object unless appComponent(...) is called on the Builder again after build().
    this.locationPresenterProvider =
        g.a.a.a(() ->
            builder.locationModule.provideLocationPresenter(builder.appComponent.getApplication()));
    this.reportsRequestProvider =
        g.a.a.a(MapModule2_ProvideReportsRequestFactory.create(
            builder.mapModule2, apiServiceProvider));
    // This is the last chain built. Its factory takes reportsRequestProvider, so moving it above
    // the reportsRequestProvider assignment would hand the factory a null field.
    this.reportPresenterProvider =
        g.a.a.a(MapModule2_ProvideReportPresenterFactory.create(
            builder.mapModule2, reportsRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Uses all seven presenter providers and then the User, the event bus and AppStates, in this
   * order. If any get() throws, the fields set before it stay on the activity and the rest are
   * left unset.
   */
  private MapAllDevicesActivity injectMapAllDevicesActivity(MapAllDevicesActivity instance) {
    MapAllDevicesActivityInjector.setDeviceData(instance, deviceListPresenterProvider.get());
    MapAllDevicesActivityInjector.setDeviceAdapter(instance, liveTrackingPresenterProvider.get());
    MapAllDevicesActivityInjector.setGroupData(instance, geofenceListPresenterProvider.get());
    MapAllDevicesActivityInjector.setMapState(instance, playbackPresenterProvider.get());
    MapAllDevicesActivityInjector.setMapData(instance, userDevicesPresenterProvider.get());
    MapAllDevicesActivityInjector.setDeviceState(instance, locationPresenterProvider.get());
    MapAllDevicesActivityInjector.setDeviceView(instance, reportPresenterProvider.get());
    MapAllDevicesActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    MapAllDevicesActivityInjector.setApiClient(instance, eventBus);
    MapAllDevicesActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * This overload and the MapPerEventActivity one are chosen by the declared type of the argument
   * at compile time.
   */
  public void inject(MapAllDevicesActivity target) {
    injectMapAllDevicesActivity(target);
  }

  /**
   * MapPerEventActivity receives six of the seven presenters; geofenceListPresenterProvider is
   * read only when injecting MapAllDevicesActivity.
   */
  private MapPerEventActivity injectMapPerEventActivity(MapPerEventActivity instance) {
    MapPerEventActivityInjector.setEventMapPresenter(instance, deviceListPresenterProvider.get());
    MapPerEventActivityInjector.setGeofencePresenter(instance, liveTrackingPresenterProvider.get());
    MapPerEventActivityInjector.setDevicePresenter(instance, playbackPresenterProvider.get());
    MapPerEventActivityInjector.setEventPresenter(instance, locationPresenterProvider.get());
    MapPerEventActivityInjector.setTrackPresenter(instance, reportPresenterProvider.get());
    MapPerEventActivityInjector.setGroupPresenter(instance, userDevicesPresenterProvider.get());
    // User and AppStates come from the same provider fields used for MapAllDevicesActivity, so
    // both screens get them from this one component.
    MapPerEventActivityInjector.setUser(instance, userProvider.get());
    // The event bus is fetched from the parent again for this screen, not shared with the other
    // inject call through a field.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    MapPerEventActivityInjector.setGson(instance, eventBus);
    MapPerEventActivityInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(MapPerEventActivity target) {
    injectMapPerEventActivity(target);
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
   * The component keeps reading this Builder after build() returns, because initialize's lambdas
   * read its geofenceModule, repositoryModule2, locationModule and appComponent fields whenever
   * they run.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ActivityModule2 activityModule2;

    private ApiModule apiModule;

    private DeviceListModule deviceListModule;

    private GeofenceModule geofenceModule;

    private LiveTrackingModule liveTrackingModule;

    private LocationModule locationModule;

    private MapModule2 mapModule2;

    private PlaybackModule playbackModule;

    private ReportModule reportModule;

    private RepositoryModule2 repositoryModule2;

    private SchedulerModule schedulerModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter passes the argument to g.a.d_2.b, stores it and returns this for chaining. A
     * second call overwrites the first, and build() uses the last value set.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder activityModule(ActivityModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    public Builder apiModule(ApiModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.apiModule = builderInstance;
      return this;
    }

    public Builder deviceListModule(DeviceListModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.deviceListModule = builderInstance;
      return this;
    }

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder liveTrackingModule(LiveTrackingModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.liveTrackingModule = builderInstance;
      return this;
    }

    public Builder locationModule(LocationModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.locationModule = builderInstance;
      return this;
    }

    public Builder mapModule2(MapModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.mapModule2 = builderInstance;
      return this;
    }

    public Builder playbackModule(PlaybackModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.playbackModule = builderInstance;
      return this;
    }

    public Builder reportModule(ReportModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportModule = builderInstance;
      return this;
    }

    public Builder repositoryModule2(RepositoryModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.repositoryModule2 = builderInstance;
      return this;
    }

    public Builder schedulerModule(SchedulerModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.schedulerModule = builderInstance;
      return this;
    }

    public Builder userModule(UserModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.userModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerBuilder build() {
      // With nothing set, build() creates all thirteen modules and then throws. The Builder keeps
      // those thirteen, so calling appComponent(...) and then build() again reuses them.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (deviceListModule == null) {
        this.deviceListModule = new DeviceListModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (liveTrackingModule == null) {
        this.liveTrackingModule = new LiveTrackingModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (mapModule2 == null) {
        this.mapModule2 = new MapModule2();
      }
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (repositoryModule2 == null) {
        this.repositoryModule2 = new RepositoryModule2();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call makes a new component with its own provider fields. Components built
      // from one Builder still share its module instances and, through the lambdas, the Builder
      // itself.
      return new DaggerBuilder(this);
    }
  }
}
