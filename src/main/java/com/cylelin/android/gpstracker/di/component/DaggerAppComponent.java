/*
 * Serves two activities from one shared set of provider fields: DashboardActivity and UserActivity
 * each get presenters pulled from fields that initialize wires up. Several of those fields (the
 * command list, send-command and report presenters, User and AppStates) feed both activities.
 * Every request provider reaches the parent's ApiService through ApiServiceProvider, and each
 * presenter provider reads its request provider. The Builder must receive an AppComponent before
 * build(), the private constructor runs initialize, and only then may either inject overload be
 * called.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DashboardActivity;
import com.cylelin.android.gpstracker.DashboardActivityInjector;
import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.UserActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.api2.FcmUserRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.api2.ServerRequest;
import com.cylelin.android.gpstracker.api2.UserApi;
import com.cylelin.android.gpstracker.api2.UserDevicesService;
import com.cylelin.android.gpstracker.api2.UsersRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmFactory;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDeviceListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDevicesRequestFactory;
import com.cylelin.android.gpstracker.di.module.AppModule;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.AttributesPresenterFactory;
import com.cylelin.android.gpstracker.di.module.AttributesRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.ContextModule;
import com.cylelin.android.gpstracker.di.module.ContextModule_ProvideServerPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ContextModule_ProvideServerRequestFactory;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.MapModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportPresenterFactory;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportsRequestFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule2;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUserPresenterFactory;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUsersRequestFactory;
import com.cylelin.android.gpstracker.di.module.SendCommandPresenterFactory;
import com.cylelin.android.gpstracker.di.module.SessionSourceFactory;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupsRequestFactory;
import com.cylelin.android.gpstracker.di.module.VehicleRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;

import e.d.c.f_2;

/**
 * Builds the dependencies of DashboardActivity and UserActivity (not the root AppComponent, which
 * AppComponentFactory builds) from the AppComponent given to its builder; each inject sets them
 * through the activity's Injector.
 */
public final class DaggerAppComponent {
  /**
   * Shared by all seventeen request bindings and the only route from them to the parent's
   * ApiService; initialize assigns it first so the factories below receive it rather than null.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Read by both inject methods, as is appStatesProvider.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  /**
   * The device pair, like the fcm, server and user-devices pairs, is read only by
   * injectDashboardActivity.
   */
  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<FcmUserRequest> fcmUserRequestProvider;

  private l.a.a<FcmTokenPresenter> fcmTokenPresenterProvider;

  private l.a.a<ReportsRequest> reportsRequestProvider;

  private l.a.a<ReportPresenter> reportPresenterProvider;

  private l.a.a<ServerRequest> serverRequestProvider;

  private l.a.a<SettingsPresenter> settingsPresenterProvider;

  private l.a.a<UserDevicesService> userDevicesServiceProvider;

  private l.a.a<UserDevicesPresenter> userDevicesPresenterProvider;

  /**
   * Fields from here through notificationListPresenterProvider are read only by
   * injectUserActivity.
   */
  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private l.a.a<DevicesRequest> devicesRequestProvider;

  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  private l.a.a<DriversRequest> driversRequestProvider;

  private l.a.a<DriverListPresenter> driverListPresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<GroupsRequest> groupsRequestProvider;

  private l.a.a<GroupListPresenter> groupListPresenterProvider;

  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  private l.a.a<UsersRequest> usersRequestProvider;

  private l.a.a<UserPresenter> userPresenterProvider;

  private l.a.a<UserApi> userApiProvider;

  private l.a.a<UserPresenter2> userPresenter2Provider;

  private l.a.a<NotificationsRequest> notificationsRequestProvider;

  private l.a.a<NotificationListPresenter> notificationListPresenterProvider;

  /**
   * Same object apiServiceProvider wraps; both inject methods read it for getEventBus.
   */
  private AppComponent parentComponent;

  private DaggerAppComponent(Builder builder) {
    // Reached only from Builder.build(), after all eighteen module fields have been filled and
    // appComponent checked.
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
    // UserModule.provideUser is called on the class, with activityModule2 as its argument, while
    // the component is being built; lambda bindings below defer their module call until they run.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // The command list and send-command pairs come first, and both activities read their
    // presenters. Each presenter factory gets the request provider assigned just above it, so
    // swapping a request line with its presenter line would pass null.
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    this.commandRequestProvider =
        g.a.a.a(CommandRequestFactory.a(builder.viewModelModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        g.a.a.a(SendCommandPresenterFactory.a(builder.viewModelModule, commandRequestProvider));
    // The device pair is built from databaseModule through SessionSourceFactory and
    // VehicleRepositoryFactory.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // Lambda pair on mapModule: provideFcmUserRequest and provideFcmTokenPresenter run only when
    // their lambdas are invoked, reading apiServiceProvider and fcmUserRequestProvider at that
    // time.
    this.fcmUserRequestProvider =
        g.a.a.a(() -> builder.mapModule.provideFcmUserRequest(apiServiceProvider.get()));
    this.fcmTokenPresenterProvider =
        g.a.a.a(() -> builder.mapModule.provideFcmTokenPresenter(fcmUserRequestProvider.get()));
    // The report pair uses mapModule2; its presenter is read by both injectDashboardActivity and
    // injectUserActivity from this one field.
    this.reportsRequestProvider =
        g.a.a.a(MapModule2_ProvideReportsRequestFactory.create(
            builder.mapModule2, apiServiceProvider));
    this.reportPresenterProvider =
        g.a.a.a(MapModule2_ProvideReportPresenterFactory.create(
            builder.mapModule2, reportsRequestProvider));
    // The server pair uses contextModule, and its presenter is typed SettingsPresenter.
    this.serverRequestProvider =
        g.a.a.a(ContextModule_ProvideServerRequestFactory.create(
            builder.contextModule, apiServiceProvider));
    this.settingsPresenterProvider =
        g.a.a.a(ContextModule_ProvideServerPresenterFactory.create(
            builder.contextModule, serverRequestProvider));
    // This lambda reads builder.repositoryModule2 when it runs, so the Builder object stays
    // reachable through this binding.
    this.userDevicesServiceProvider =
        g.a.a.a(() ->
            builder.repositoryModule2.provideUserDevicesService(apiServiceProvider.get()));
    this.userDevicesPresenterProvider =
        g.a.a.a(() ->
            builder.repositoryModule2.provideUserDevicesPresenter(
                userDevicesServiceProvider.get()));
    // These pairs use the same modules and factories as DaggerActivityComponent's bindings for
    // UserShowActivity, in the same request-before-presenter order.
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    this.devicesRequestProvider =
        g.a.a.a(ApiModule_ProvideDevicesRequestFactory.create(
            builder.apiModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        g.a.a.a(ApiModule_ProvideDeviceListPresenterFactory.create(
            builder.apiModule, devicesRequestProvider));
    // The drivers pair mixes a lambda for the request with AlarmFactory.create for the presenter;
    // the factory receives driversRequestProvider, already assigned on the line above.
    this.driversRequestProvider =
        g.a.a.a(() -> builder.alarmModule.provideAlarmSource(apiServiceProvider.get()));
    this.driverListPresenterProvider =
        g.a.a.a(AlarmFactory.create(builder.alarmModule, driversRequestProvider));
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    this.groupsRequestProvider =
        g.a.a.a(UtilsModule_ProvideGroupsRequestFactory.create(
            builder.utilsModule, apiServiceProvider));
    this.groupListPresenterProvider =
        g.a.a.a(UtilsModule_ProvideGroupListPresenterFactory.create(
            builder.utilsModule, groupsRequestProvider));
    this.permissionRequestProvider =
        g.a.a.a(DeviceSourceFactory.create(builder.storageModule, apiServiceProvider));
    this.permissionPresenterProvider =
        g.a.a.a(DeviceRepositoryFactory.create(builder.storageModule, permissionRequestProvider));
    this.usersRequestProvider =
        g.a.a.a(RepositoryModule_ProvideUsersRequestFactory.create(
            builder.repositoryModule, apiServiceProvider));
    this.userPresenterProvider =
        g.a.a.a(RepositoryModule_ProvideUserPresenterFactory.create(
            builder.repositoryModule, usersRequestProvider));
    // Unlike DaggerActivityComponent, this Builder has an appModule setter, so these lambdas use a
    // caller's AppModule when one was set.
    this.userApiProvider =
        g.a.a.a(() -> builder.appModule.provideUserApi(apiServiceProvider.get()));
    this.userPresenter2Provider =
        g.a.a.a(() -> builder.appModule.provideUserPresenter2(userApiProvider.get()));
    // The notifications pair on networkModule3 is wired last.
    this.notificationsRequestProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.networkModule3, apiServiceProvider));
    this.notificationListPresenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.networkModule3, notificationsRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Sets seven presenters, then User, the parent's getEventBus result and AppStates, in that
   * order, through DashboardActivityInjector. A presenter get() can lead on to ApiServiceProvider
   * and the parent's getApiService, so the parent must be usable before injection.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    DashboardActivityInjector.setMapPresenter(instance, commandListPresenterProvider.get());
    DashboardActivityInjector.setRoutePresenter(instance, sendCommandPresenterProvider.get());
    DashboardActivityInjector.setCommandPresenter(instance, devicePresenterProvider.get());
    DashboardActivityInjector.setDriverPresenter(instance, fcmTokenPresenterProvider.get());
    DashboardActivityInjector.setTrackPresenter(instance, reportPresenterProvider.get());
    DashboardActivityInjector.setDashboardPresenter(instance, settingsPresenterProvider.get());
    DashboardActivityInjector.setGroupPresenter(instance, userDevicesPresenterProvider.get());
    DashboardActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DashboardActivityInjector.setGson(instance, eventBus);
    // States is set after the parent call, so an exception from getEventBus leaves it unset while
    // the earlier setters have already run.
    DashboardActivityInjector.setStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Overload for DashboardActivity; the returned instance is dropped since the target is changed
   * in place.
   */
  public void inject(DashboardActivity target) {
    injectDashboardActivity(target);
  }

  /**
   * Sets thirteen presenters, then User, the parent's getEventBus result and AppStates. Each
   * presenter get() may run its request binding and, through ApiServiceProvider, the parent's
   * getApiService.
   */
  private UserActivity injectUserActivity(UserActivity instance) {
    UserActivityInjector.injectAttributesPresenter(instance, attributesPresenterProvider.get());
    UserActivityInjector.injectCalendarPresenter(instance, calendarPresenterProvider.get());
    UserActivityInjector.injectCommandListPresenter(instance, commandListPresenterProvider.get());
    UserActivityInjector.injectSendCommandPresenter(instance, sendCommandPresenterProvider.get());
    UserActivityInjector.injectDeviceListPresenter(instance, deviceListPresenterProvider.get());
    UserActivityInjector.injectDriverListPresenter(instance, driverListPresenterProvider.get());
    UserActivityInjector.injectGeofenceListPresenter(instance, geofenceListPresenterProvider.get());
    UserActivityInjector.injectGroupListPresenter(instance, groupListPresenterProvider.get());
    UserActivityInjector.injectPermissionPresenter(instance, permissionPresenterProvider.get());
    UserActivityInjector.injectUserPresenter(instance, userPresenterProvider.get());
    UserActivityInjector.injectUserPresenter2(instance, userPresenter2Provider.get());
    UserActivityInjector.injectNotificationListPresenter(
        instance, notificationListPresenterProvider.get());
    // Same reportPresenterProvider field that injectDashboardActivity reads.
    UserActivityInjector.injectReportPresenter(instance, reportPresenterProvider.get());
    UserActivityInjector.injectUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    UserActivityInjector.injectSerializer(instance, eventBus);
    // Set after the parent call; an exception there leaves appStates unset on a partly injected
    // activity.
    UserActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Separate overload; which inject runs is chosen at compile time by the static type of the
   * argument.
   */
  public void inject(UserActivity target) {
    injectUserActivity(target);
  }

  /**
   * Forwards each get() to the parent instead of keeping the ApiService it returns.
   */
  private static class ApiServiceProvider implements l.a.a<ApiService> {
    /**
     * Parent from the Builder; nothing it returns is stored.
     */
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Asks the parent on every call. With AppComponentFactory as the parent, this reaches that
      // class's apiServiceProvider, so given the same parent, request bindings here and in
      // DaggerActivityComponent go through one root binding.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Eighteen module fields, each with a setter, plus the required parent; setters return this for
   * chaining and can be called in any order before build().
   */
  public static final class Builder {
    private ActivityModule2 activityModule2;

    private AlarmModule alarmModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private ContextModule contextModule;

    private DatabaseModule databaseModule;

    private GeofenceModule geofenceModule;

    private MapModule mapModule;

    private MapModule2 mapModule2;

    private NetworkModule networkModule;

    private NetworkModule3 networkModule3;

    private PreferenceModule preferenceModule;

    private PresenterModule presenterModule;

    private RepositoryModule repositoryModule;

    private RepositoryModule2 repositoryModule2;

    private StorageModule storageModule;

    private UtilsModule utilsModule;

    private ViewModelModule viewModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The only input without a default; the same object is used by ApiServiceProvider and stored
     * as parentComponent.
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

    public Builder alarmModule(AlarmModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.alarmModule = builderInstance;
      return this;
    }

    public Builder apiModule(ApiModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.apiModule = builderInstance;
      return this;
    }

    /**
     * DaggerActivityComponent's Builder has no setter like this, and there the AppModule is always
     * defaulted.
     */
    public Builder appModule(AppModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appModule = builderInstance;
      return this;
    }

    public Builder contextModule(ContextModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.contextModule = builderInstance;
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

    public Builder mapModule(MapModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.mapModule = builderInstance;
      return this;
    }

    public Builder mapModule2(MapModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.mapModule2 = builderInstance;
      return this;
    }

    public Builder networkModule(NetworkModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule = builderInstance;
      return this;
    }

    public Builder networkModule3(NetworkModule3 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule3 = builderInstance;
      return this;
    }

    public Builder preferenceModule(PreferenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.preferenceModule = builderInstance;
      return this;
    }

    public Builder presenterModule(PresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.presenterModule = builderInstance;
      return this;
    }

    public Builder repositoryModule(RepositoryModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.repositoryModule = builderInstance;
      return this;
    }

    public Builder repositoryModule2(RepositoryModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.repositoryModule2 = builderInstance;
      return this;
    }

    public Builder storageModule(StorageModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.storageModule = builderInstance;
      return this;
    }

    public Builder utilsModule(UtilsModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.utilsModule = builderInstance;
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
    public DaggerAppComponent build() {
      // Each unset module gets a new default while modules already set are kept; the parent check
      // runs last, after all eighteen modules exist.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (mapModule2 == null) {
        this.mapModule2 = new MapModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (networkModule3 == null) {
        this.networkModule3 = new NetworkModule3();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (repositoryModule2 == null) {
        this.repositoryModule2 = new RepositoryModule2();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // Example: builder().mapModule(m).build() without appComponent throws IllegalStateException
      // with AppComponent's canonical name followed by " must be set"; adding appComponent(app) to
      // the chain makes it return a component using m and seventeen defaults.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the Builder itself. Lambda bindings keep reading its module fields when they run,
      // so a setter called on this Builder after build() reaches them, while factory-built
      // bindings got their modules during initialize.
      return new DaggerAppComponent(this);
    }
  }
}
