/*
 * Despite its name, this type injects DeviceGenericUpdatesActivity rather than building an
 * AppComponent. initialize sets up five chains: calendar, device, geofence, notification and
 * permission. Each chain has a request provider that reads the parent's ApiService through one
 * shared ApiServiceProvider, and a presenter provider that reads that request provider. User and
 * AppStates come from ActivityModule2. build() defaults six modules and requires the AppComponent,
 * and inject later hands the activity the five presenters, the User, the parent's getEventBus
 * value and the AppStates.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivity;
import com.cylelin.android.gpstracker.DeviceGenericUpdatesActivityInjector;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.SessionSourceFactory;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.VehicleRepositoryFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceGenericUpdatesActivity from the AppComponent given to its
 * builder; inject sets them through DeviceGenericUpdatesActivityInjector.
 */
public final class AppComponentBuilder {
  /**
   * One instance is read by all five request bindings, and each of its get() calls goes to the
   * parent.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<NotificationsRequest> notificationsRequestProvider;

  private l.a.a<NotificationListPresenter> notificationListPresenterProvider;

  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  /**
   * Read only during injection, to fetch the getEventBus value.
   */
  private AppComponent parentComponent;

  /**
   * Private, so only Builder.build reaches it, with every module already filled and the
   * AppComponent already checked.
   */
  private AppComponentBuilder(Builder builder) {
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
    // This and the next binding share one ActivityModule2, so a module given to
    // activityModule(...) decides both the User and the AppStates.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // The lambda defers provideCalendarsRequest until get runs, and apiServiceProvider.get() is
    // called inside it, so the parent is consulted only then.
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // The same device chain as the fuel-calculation component, built from databaseModule and the
    // ApiService provider object.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // This binding and the next both use geofenceModule; the presenter's lambda reads
    // geofencesRequestProvider when get runs.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    // Uses NetworkModule3's generated factory, which is given the module and the provider object
    // rather than an ApiService.
    this.notificationsRequestProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.networkModule3, apiServiceProvider));
    this.notificationListPresenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.networkModule3, notificationsRequestProvider));
    // The permission chain uses DeviceSourceFactory and DeviceRepositoryFactory with
    // storageModule; the next line receives permissionRequestProvider now, so this line must stay
    // first.
    this.permissionRequestProvider =
        g.a.a.a(DeviceSourceFactory.create(builder.storageModule, apiServiceProvider));
    this.permissionPresenterProvider =
        g.a.a.a(DeviceRepositoryFactory.create(builder.storageModule, permissionRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * All five presenters are requested before the User, so their request chains, and any ApiService
   * fetches inside them, run first.
   */
  private DeviceGenericUpdatesActivity injectDeviceGenericUpdatesActivity(
      DeviceGenericUpdatesActivity instance) {
    DeviceGenericUpdatesActivityInjector.injectCalendarPresenter(
        instance, calendarPresenterProvider.get());
    DeviceGenericUpdatesActivityInjector.injectDevicePresenter(
        instance, devicePresenterProvider.get());
    DeviceGenericUpdatesActivityInjector.injectGeofenceListPresenter(
        instance, geofenceListPresenterProvider.get());
    DeviceGenericUpdatesActivityInjector.injectNotificationListPresenter(
        instance, notificationListPresenterProvider.get());
    DeviceGenericUpdatesActivityInjector.injectPermissionPresenter(
        instance, permissionPresenterProvider.get());
    DeviceGenericUpdatesActivityInjector.injectUser(instance, userProvider.get());
    // Fetched from the parent on every injection rather than held in a provider field, then passed
    // to the setter named injectSerializer.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceGenericUpdatesActivityInjector.injectSerializer(instance, eventBus);
    DeviceGenericUpdatesActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * The returned instance is dropped; the target is filled in place.
   */
  public void inject(DeviceGenericUpdatesActivity target) {
    injectDeviceGenericUpdatesActivity(target);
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
      // No result is kept here, so a later get() sees whatever the parent returns then.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Six module fields and the parent; each setter stores its argument and returns this, and
   * networkModule(...) fills the networkModule3 field.
   */
  public static final class Builder {
    private DatabaseModule databaseModule;

    private GeofenceModule geofenceModule;

    private PresenterModule presenterModule;

    private NetworkModule3 networkModule3;

    private StorageModule storageModule;

    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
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

    public Builder presenterModule(PresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.presenterModule = builderInstance;
      return this;
    }

    public Builder networkModule(NetworkModule3 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule3 = builderInstance;
      return this;
    }

    public Builder storageModule(StorageModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.storageModule = builderInstance;
      return this;
    }

    public Builder activityModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public AppComponentBuilder build() {
      // Each module that was not given gets a fresh default here; initialize then reads these
      // fields, so none of them is null there.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (networkModule3 == null) {
        this.networkModule3 = new NetworkModule3();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      // Checked after the defaults, so a missing AppComponent throws even though the module fields
      // have already been filled.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentBuilder(this);
    }
  }
}
