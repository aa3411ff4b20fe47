/*
 * Assembles the objects that DeviceActivity needs from one AppComponent. build() supplies default
 * modules, the constructor wires the providers once, and inject takes a value from each provider
 * and passes it to DeviceActivityInjector. Eleven request providers read the shared
 * ApiServiceProvider, and each presenter provider reads the request provider made just before it,
 * so the bindings form eleven request–presenter pairs, each drawn from a single module. Some pairs
 * use generated factories; others call module methods inside lambdas that hold the builder. The
 * user and app states come from activityModule2, while the event bus is fetched from the parent at
 * each injection.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceActivity;
import com.cylelin.android.gpstracker.DeviceActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmFactory;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.AttributesPresenterFactory;
import com.cylelin.android.gpstracker.di.module.AttributesRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PositionRequestFactory;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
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
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceActivity from the AppComponent given to its builder; inject sets
 * them through DeviceActivityInjector. The builder makes every module itself.
 */
public final class DaggerDeviceComponent {
  /**
   * Read by all eleven request providers, either passed to a factory or called through get()
   * inside a lambda.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Request providers like this one are never handed to the activity; each exists only to feed the
   * presenter provider of its pair.
   */
  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  private l.a.a<PositionRequest> positionRequestProvider;

  private l.a.a<LiveTrackingPresenter> liveTrackingPresenterProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<DriversRequest> driversRequestProvider;

  private l.a.a<DriverListPresenter> driverListPresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<GroupsRequest> groupsRequestProvider;

  private l.a.a<GroupListPresenter> groupListPresenterProvider;

  private l.a.a<NotificationsRequest> notificationsRequestProvider;

  private l.a.a<NotificationListPresenter> notificationListPresenterProvider;

  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  private AppComponent parentComponent;

  /**
   * Private, so build() is the only way to get an instance, and build() reaches this only after
   * appComponent has been checked.
   */
  private DaggerDeviceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a fresh Builder with its own twelve modules; components from separate builders
   * share only the AppComponent passed to both.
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
    // provideUser and provideAppStates run here, once, while the component is built, both on the
    // same activityModule2.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // Attributes pair: both factories take networkModule; the presenter factory receives
    // attributesRequestProvider itself, not a request.
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    // The lambda captures the builder, so presenterModule is read and provideCalendarsRequest is
    // called with a fresh apiServiceProvider.get() only when the lambda runs, not at this point in
    // initialize.
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    // calendarsRequestProvider is read inside the lambda body, so the presenter takes its request
    // from that field when the lambda runs.
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // Commands pair on preferenceModule; the single-command pair below uses viewModelModule, so
    // the two command requests come from different modules.
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    this.commandRequestProvider =
        g.a.a.a(CommandRequestFactory.a(builder.viewModelModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        g.a.a.a(SendCommandPresenterFactory.a(builder.viewModelModule, commandRequestProvider));
    // Position pair on reportModule, giving the presenter that inject passes to
    // injectLiveTrackingPresenter.
    this.positionRequestProvider =
        g.a.a.a(PositionRequestFactory.a(builder.reportModule, apiServiceProvider));
    this.liveTrackingPresenterProvider =
        g.a.a.a(LiveTrackingPresenterFactory.a(builder.reportModule, positionRequestProvider));
    // deviceRequestProvider is filled by SessionSourceFactory and devicePresenterProvider by
    // VehicleRepositoryFactory, both on databaseModule; the presenter factory receives
    // deviceRequestProvider, which links the two.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // Mixed pair: the request comes from provideAlarmSource in a lambda, while the presenter uses
    // AlarmFactory with alarmModule and this provider.
    this.driversRequestProvider =
        g.a.a.a(() -> builder.alarmModule.provideAlarmSource(apiServiceProvider.get()));
    this.driverListPresenterProvider =
        g.a.a.a(AlarmFactory.create(builder.alarmModule, driversRequestProvider));
    // Both geofence bindings are lambdas on geofenceModule, so each module method runs only when
    // its lambda does.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    // Groups use utilsModule through the same factory pair as DaggerDeviceChartComponent, each
    // component with its own UtilsModule instance.
    this.groupsRequestProvider =
        g.a.a.a(UtilsModule_ProvideGroupsRequestFactory.create(
            builder.utilsModule, apiServiceProvider));
    this.groupListPresenterProvider =
        g.a.a.a(UtilsModule_ProvideGroupListPresenterFactory.create(
            builder.utilsModule, groupsRequestProvider));
    // Notifications pair on networkModule3, separate from the networkModule used by the attributes
    // pair.
    this.notificationsRequestProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.networkModule3, apiServiceProvider));
    this.notificationListPresenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.networkModule3, notificationsRequestProvider));
    // Permission pair on storageModule: DeviceSourceFactory gives the request and
    // DeviceRepositoryFactory the presenter built from it.
    this.permissionRequestProvider =
        g.a.a.a(DeviceSourceFactory.create(builder.storageModule, apiServiceProvider));
    this.permissionPresenterProvider =
        g.a.a.a(DeviceRepositoryFactory.create(builder.storageModule, permissionRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Fills the activity in a fixed order: the eleven presenters, then the user, the event bus and
   * the app states. Every get() runs on each call, so a second injection reads every provider
   * again.
   */
  private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
    DeviceActivityInjector.injectAttributesPresenter(instance, attributesPresenterProvider.get());
    DeviceActivityInjector.injectCalendarPresenter(instance, calendarPresenterProvider.get());
    DeviceActivityInjector.injectCommandListPresenter(instance, commandListPresenterProvider.get());
    DeviceActivityInjector.injectSendCommandPresenter(instance, sendCommandPresenterProvider.get());
    DeviceActivityInjector.injectLiveTrackingPresenter(
        instance, liveTrackingPresenterProvider.get());
    DeviceActivityInjector.injectDevicePresenter(instance, devicePresenterProvider.get());
    DeviceActivityInjector.injectDriverListPresenter(instance, driverListPresenterProvider.get());
    DeviceActivityInjector.injectGeofenceListPresenter(
        instance, geofenceListPresenterProvider.get());
    DeviceActivityInjector.injectGroupListPresenter(instance, groupListPresenterProvider.get());
    DeviceActivityInjector.injectNotificationListPresenter(
        instance, notificationListPresenterProvider.get());
    DeviceActivityInjector.injectPermissionPresenter(instance, permissionPresenterProvider.get());
    DeviceActivityInjector.injectUser(instance, userProvider.get());
    // The event bus has no provider field; it is asked of parentComponent at each injection and
    // checked before being passed to injectSerializer.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceActivityInjector.injectSerializer(instance, eventBus);
    DeviceActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * The class declares no component interface, so callers hold DaggerDeviceComponent itself, which
   * is also the type build() returns.
   */
  public void inject(DeviceActivity target) {
    injectDeviceActivity(target);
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
      // Asked of the parent on every get(), so each request binding gets whatever getApiService
      // returns at that moment.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Holds twelve module fields plus appComponent, but only appComponent has a setter, so every
   * module is the default instance made in build().
   */
  public static final class Builder {
    private ActivityModule2 activityModule2;

    private NetworkModule networkModule;

    private PresenterModule presenterModule;

    private PreferenceModule preferenceModule;

    private ViewModelModule viewModelModule;

    private ReportModule reportModule;

    private DatabaseModule databaseModule;

    private AlarmModule alarmModule;

    private GeofenceModule geofenceModule;

    private UtilsModule utilsModule;

    private NetworkModule3 networkModule3;

    private StorageModule storageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A second call replaces the AppComponent stored by the first; build() uses the last one set.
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
    public DaggerDeviceComponent build() {
      // The defaults are created before the appComponent test, so a builder that then throws has
      // still been given its modules.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (reportModule == null) {
        this.reportModule = new ReportModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (networkModule3 == null) {
        this.networkModule3 = new NetworkModule3();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // Example: builder().build() with no appComponent call throws with the message
      // "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The lambdas made in initialize capture this builder, so the builder and all twelve modules
      // stay reachable for as long as the component does.
      return new DaggerDeviceComponent(this);
    }
  }
}
