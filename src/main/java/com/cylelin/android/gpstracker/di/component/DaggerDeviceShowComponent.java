/*
 * Wires seven presenters, the user, the event bus and the app states of a DeviceShowActivity and
 * sets them through DeviceShowActivityInjector. The builder takes an AppComponent and eight
 * modules; build supplies defaults, and the constructor's initialize creates for each feature a
 * request provider fed by the ApiService forwarder and a presenter provider fed by that request.
 * Most bindings go through factory classes, while the drivers request and both geofence bindings
 * call module methods from lambdas. inject then reads every presenter provider and asks the parent
 * for the event bus, so the parent stays referenced after build.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceShowActivity;
import com.cylelin.android.gpstracker.DeviceShowActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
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
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.SendCommandPresenterFactory;
import com.cylelin.android.gpstracker.di.module.SessionSourceFactory;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.VehicleRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceShowActivity from the AppComponent given to its builder; inject
 * sets them through DeviceShowActivityInjector.
 */
public final class DaggerDeviceShowComponent {
  private ApiServiceProvider apiServiceProvider;

  /**
   * Both come from one ActivityModule2 instance, which is shared by every component built from the
   * same builder.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * The providers below come in request and presenter pairs; each presenter provider reads only
   * its own request provider, and each request provider reads only the ApiService forwarder
   * besides its module.
   */
  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<DriversRequest> driversRequestProvider;

  private l.a.a<DriverListPresenter> driverListPresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  /**
   * Held only so injection can fetch the event bus; the ApiService is reached through
   * apiServiceProvider instead.
   */
  private AppComponent parentComponent;

  private DaggerDeviceShowComponent(Builder builder) {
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
    // Both attribute bindings use the one NetworkModule instance, and the presenter factory is
    // handed the request provider itself, not a request.
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    // The command list pair uses PreferenceModule and the single command pair uses
    // ViewModelModule, yet both start from the same ApiService forwarder.
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    this.commandRequestProvider =
        g.a.a.a(CommandRequestFactory.a(builder.viewModelModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        g.a.a.a(SendCommandPresenterFactory.a(builder.viewModelModule, commandRequestProvider));
    // The device request and presenter both come from DatabaseModule, through factories named
    // SessionSourceFactory and VehicleRepositoryFactory.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // No factory class is used for the drivers request: the lambda reads builder.alarmModule and
    // calls apiServiceProvider.get() each time it runs, so the ApiService lookup happens then
    // rather than during initialize, while the presenter beside it goes through AlarmFactory with
    // the AlarmModule held now.
    this.driversRequestProvider =
        g.a.a.a(() -> builder.alarmModule.provideAlarmSource(apiServiceProvider.get()));
    this.driverListPresenterProvider =
        g.a.a.a(AlarmFactory.create(builder.alarmModule, driversRequestProvider));
    // Both geofence bindings are lambdas on the captured builder, so they read
    // builder.geofenceModule when they run; a GeofenceModule set on this builder after build is
    // the one they would use.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    // The list presenter lambda calls geofencesRequestProvider.get(), which itself asks the parent
    // for an ApiService, so one run of this lambda can reach the AppComponent.
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    // Permission bindings come from StorageModule through DeviceSourceFactory and
    // DeviceRepositoryFactory.
    this.permissionRequestProvider =
        g.a.a.a(DeviceSourceFactory.create(builder.storageModule, apiServiceProvider));
    this.permissionPresenterProvider =
        g.a.a.a(DeviceRepositoryFactory.create(builder.storageModule, permissionRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private DeviceShowActivity injectDeviceShowActivity(DeviceShowActivity instance) {
    // The seven presenters go in before the user, the event bus and the app states, and every
    // value is requested from its provider here, at injection time.
    DeviceShowActivityInjector.injectAttributesPresenter(
        instance, attributesPresenterProvider.get());
    DeviceShowActivityInjector.injectCommandListPresenter(
        instance, commandListPresenterProvider.get());
    DeviceShowActivityInjector.injectSendCommandPresenter(
        instance, sendCommandPresenterProvider.get());
    DeviceShowActivityInjector.injectDevicePresenter(instance, devicePresenterProvider.get());
    DeviceShowActivityInjector.injectDriverListPresenter(
        instance, driverListPresenterProvider.get());
    DeviceShowActivityInjector.injectGeofenceListPresenter(
        instance, geofenceListPresenterProvider.get());
    DeviceShowActivityInjector.injectPermissionPresenter(
        instance, permissionPresenterProvider.get());
    DeviceShowActivityInjector.injectUser(instance, userProvider.get());
    // The event bus is not a provider field; it is asked of the parent on each injection, checked,
    // and passed to injectSerializer.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceShowActivityInjector.injectSerializer(instance, eventBus);
    DeviceShowActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(DeviceShowActivity target) {
    injectDeviceShowActivity(target);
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
      // Called each time a request binding needs an ApiService, so the parent's getApiService
      // decides whether the same instance comes back.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private PreferenceModule preferenceModule;

    private NetworkModule networkModule;

    private GeofenceModule geofenceModule;

    private AlarmModule alarmModule;

    private StorageModule storageModule;

    private ActivityModule2 activityModule2;

    private ViewModelModule viewModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * appComponent is the one builder value with no default; setters chain, and a repeated call
     * replaces the earlier instance.
     */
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

    public Builder preferenceModule(PreferenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.preferenceModule = builderInstance;
      return this;
    }

    public Builder networkModule(NetworkModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule = builderInstance;
      return this;
    }

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder alarmModule(AlarmModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.alarmModule = builderInstance;
      return this;
    }

    public Builder storageModule(StorageModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.storageModule = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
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
    public DaggerDeviceShowComponent build() {
      // Example: a builder given only appComponent gets all eight modules created here, and since
      // they are stored in the builder a second build reuses them; the appComponent check follows
      // the defaults, so a builder without it is filled in before the exception is thrown.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceShowComponent(this);
    }
  }
}
