/*
 * Injects presenters, the signed-in user, the app states and an event bus into a
 * MapPerDeviceActivity. The Builder collects an AppComponent and optional modules, fills in
 * default modules, and passes itself to the private constructor. The constructor's initialize
 * chains each request provider onto an ApiService provider backed by the parent, and each
 * presenter provider onto its request provider. inject then calls get() on all eight presenter
 * providers and on the user and app-states providers, reads the event bus from the parent, and
 * passes each value to a MapPerDeviceActivityInjector setter. The call order is builder(), the
 * setters, build(), then inject for each activity instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.MapPerDeviceActivity;
import com.cylelin.android.gpstracker.MapPerDeviceActivityInjector;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePlaybackPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePositionsRequestFactory;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingPresenterFactory;
import com.cylelin.android.gpstracker.di.module.LocationModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportPresenterFactory;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PositionRequestFactory;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
import com.cylelin.android.gpstracker.di.module.SchedulerModule;
import com.cylelin.android.gpstracker.di.module.SendCommandPresenterFactory;
import com.cylelin.android.gpstracker.di.module.SessionSourceFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.VehicleRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.LocationPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of MapPerDeviceActivity from the AppComponent given to its builder;
 * inject sets them through MapPerDeviceActivityInjector. The LocationPresenter comes from
 * LocationModule, which the builder makes itself.
 */
public final class MapDeviceComponent {
  /**
   * Shared by all seven request providers below (commands, command, position, device, geofences,
   * positions, reports), so each time one of them calls get() on it the parent is asked again.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  /**
   * The factory under this, from AppStatesModule, calls ActivityModule2.provideAppStates, so the
   * states come from SessionStorage.loadAppStates and not from the parent component.
   */
  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  private l.a.a<PositionRequest> positionRequestProvider;

  private l.a.a<LiveTrackingPresenter> liveTrackingPresenterProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<PositionsRequest> positionsRequestProvider;

  private l.a.a<PlaybackPresenter> playbackPresenterProvider;

  /**
   * Unlike the other seven presenters, this one is not built on a request provider; its lambda
   * takes the Application from the parent.
   */
  private l.a.a<LocationPresenter> locationPresenterProvider;

  private l.a.a<ReportsRequest> reportsRequestProvider;

  private l.a.a<ReportPresenter> reportPresenterProvider;

  /**
   * The same AppComponent that ApiServiceProvider holds; build() rejects a missing one, so this is
   * never null once the component exists.
   */
  private AppComponent parentComponent;

  /**
   * Private, so build() is the only way in, and by then build() has checked the AppComponent and
   * given every module field a value.
   */
  private MapDeviceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a separate Builder, so modules set on one builder never reach another.
   */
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
    // The factory stores the provider object it is passed, which is why apiServiceProvider must be
    // assigned first; a field that is still null at this point would stay null inside the factory.
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    // The presenter factory gets the wrapped commandsRequestProvider, so each presenter it builds
    // receives its request through that provider's get().
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    this.commandRequestProvider =
        g.a.a.a(CommandRequestFactory.a(builder.viewModelModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        g.a.a.a(SendCommandPresenterFactory.a(builder.viewModelModule, commandRequestProvider));
    this.positionRequestProvider =
        g.a.a.a(PositionRequestFactory.a(builder.reportModule, apiServiceProvider));
    this.liveTrackingPresenterProvider =
        g.a.a.a(LiveTrackingPresenterFactory.a(builder.reportModule, positionRequestProvider));
    // Both device bindings use the DatabaseModule: this one with the ApiService provider, the next
    // one with the DeviceRequest provider assigned here.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // The lambda reads builder.geofenceModule and apiServiceProvider when it runs, not during
    // initialize, so this component keeps a reference to the builder.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    // The lambda reads the geofencesRequestProvider field when it is invoked, so unlike the
    // factory calls it does not capture the field's value at this point.
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    this.positionsRequestProvider =
        g.a.a.a(ActivityModule_ProvidePositionsRequestFactory.create(
            builder.activityModule, apiServiceProvider));
    this.playbackPresenterProvider =
        g.a.a.a(ActivityModule_ProvidePlaybackPresenterFactory.create(
            builder.activityModule, positionsRequestProvider));
    // getApplication() is called on the parent each time the lambda runs, not once during
    // initialize.
    this.locationPresenterProvider =
        g.a.a.a(() ->
            builder.locationModule.provideLocationPresenter(builder.appComponent.getApplication()));
    this.reportsRequestProvider =
        g.a.a.a(MapModule2_ProvideReportsRequestFactory.create(
            builder.mapModule2, apiServiceProvider));
    this.reportPresenterProvider =
        g.a.a.a(MapModule2_ProvideReportPresenterFactory.create(
            builder.mapModule2, reportsRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * The values go to the setters as written, not as the setter names suggest: for example,
   * setMapPresenter gets the CommandListPresenter, setDevicePresenter the PlaybackPresenter and
   * setEventPresenter the LocationPresenter. Match each value by its type when changing these
   * calls. Returns the same instance it was given.
   */
  private MapPerDeviceActivity injectMapPerDeviceActivity(MapPerDeviceActivity instance) {
    MapPerDeviceActivityInjector.setMapPresenter(instance, commandListPresenterProvider.get());
    MapPerDeviceActivityInjector.setRoutePresenter(instance, sendCommandPresenterProvider.get());
    MapPerDeviceActivityInjector.setGeofencePresenter(
        instance, liveTrackingPresenterProvider.get());
    MapPerDeviceActivityInjector.setCommandPresenter(instance, devicePresenterProvider.get());
    MapPerDeviceActivityInjector.setSettingsPresenter(
        instance, geofenceListPresenterProvider.get());
    MapPerDeviceActivityInjector.setDevicePresenter(instance, playbackPresenterProvider.get());
    MapPerDeviceActivityInjector.setEventPresenter(instance, locationPresenterProvider.get());
    MapPerDeviceActivityInjector.setTrackPresenter(instance, reportPresenterProvider.get());
    MapPerDeviceActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    // The event bus from the parent goes in through setGson.
    MapPerDeviceActivityInjector.setGson(instance, eventBus);
    MapPerDeviceActivityInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Calls get() on every provider again for each target, so injecting a second activity repeats
   * the whole sequence against the same providers.
   */
  public void inject(MapPerDeviceActivity target) {
    injectMapPerDeviceActivity(target);
  }

  /**
   * Forwards each get() to the parent instead of keeping the ApiService it returns.
   */
  private static class ApiServiceProvider implements l.a.a<ApiService> {
    /**
     * Never null: build() throws before constructing the component if the AppComponent is missing.
     */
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
   * Gathers modules before build(); builder() is the only way to get one, since the constructor is
   * private. Setters can be called in any order and chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ActivityModule2 activityModule2;

    private DatabaseModule databaseModule;

    private GeofenceModule geofenceModule;

    private MapModule2 mapModule2;

    private PreferenceModule preferenceModule;

    private ReportModule reportModule;

    private SchedulerModule schedulerModule;

    private ViewModelModule viewModelModule;

    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Besides the ApiService, this parent supplies the Application for the location presenter and
     * the event bus read at each inject.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Like every setter here, this replaces any module set earlier and returns this builder, as in
     * builder().appComponent(app).activityModule(m).build().
     */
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

    public Builder databaseModule(DatabaseModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.databaseModule = builderInstance;
      return this;
    }

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder mapModule2(MapModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.mapModule2 = builderInstance;
      return this;
    }

    public Builder preferenceModule(PreferenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.preferenceModule = builderInstance;
      return this;
    }

    public Builder reportModule(ReportModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportModule = builderInstance;
      return this;
    }

    public Builder schedulerModule(SchedulerModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.schedulerModule = builderInstance;
      return this;
    }

    public Builder viewModelModule(ViewModelModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.viewModelModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public MapDeviceComponent build() {
      // Defaults are written back into the builder's own fields, so calling build() twice on one
      // builder gives two components that share the same module instances.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (mapModule2 == null) {
        this.mapModule2 = new MapModule2();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // On the first build() this always runs, because the builder has no setter for
      // locationModule.
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      // This check comes after the defaults, so a builder with no AppComponent still fills its
      // module fields before it throws; the message is the full class name followed by " must be
      // set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MapDeviceComponent(this);
    }
  }
}
