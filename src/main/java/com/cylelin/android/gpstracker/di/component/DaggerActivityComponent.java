/*
 * Turns a set of module objects plus one parent AppComponent into ready presenters for
 * UserShowActivity. The Builder collects modules, build() fills in defaults and demands the
 * parent, and the private constructor runs initialize. Initialize chains every presenter provider
 * to a request provider and every request provider to ApiServiceProvider, which is the one path to
 * the parent's ApiService. The parent is also kept in parentComponent for the getEventBus call
 * that inject makes. Builder setters must be called before build(), and inject only works on a
 * built component.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserShowActivity;
import com.cylelin.android.gpstracker.UserShowActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CalendarsRequest;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.api2.UserApi;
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
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.PresenterModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUserPresenterFactory;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUsersRequestFactory;
import com.cylelin.android.gpstracker.di.module.SendCommandPresenterFactory;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupsRequestFactory;
import com.cylelin.android.gpstracker.di.module.ViewModelModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter2;

import e.d.c.f_2;

/**
 * Builds the dependencies of UserShowActivity from the AppComponent given to its builder; inject
 * sets them through UserShowActivityInjector. UserPresenter2 comes from AppModule, which the
 * builder makes itself.
 */
public final class DaggerActivityComponent {
  /**
   * Every request provider below receives this same object, so all of them reach the ApiService
   * through one forwarding path to the parent; initialize assigns it first so the factories
   * receive it and not null.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private l.a.a<CalendarsRequest> calendarsRequestProvider;

  private l.a.a<CalendarPresenter> calendarPresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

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

  /**
   * Same AppComponent that apiServiceProvider wraps; assigning it last in initialize is enough
   * because only injectUserShowActivity reads it.
   */
  private AppComponent parentComponent;

  private DaggerActivityComponent(Builder builder) {
    // Reached only from Builder.build(), so by the time initialize reads the builder every module
    // field holds an object and appComponent is non-null.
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
    // UserModule.provideUser is invoked here, on the class, while the component is being built,
    // with activityModule2 as its argument, and its result is passed to g.a.a.a; bindings written
    // as lambdas below make their module call only when the lambda runs.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    // AppStates likewise comes from activityModule2 and is computed at construction time, not on
    // first use.
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // The factory receives apiServiceProvider itself, not an ApiService, so this binding can reach
    // the parent's getApiService only through that provider's get().
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    // Passes the attributesRequestProvider field as it stands at this moment; moving this
    // statement above the previous one would hand the factory null instead of the request
    // provider. The same request-then-presenter order holds for every factory-built pair below.
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    // Inside a lambda, builder.presenterModule and apiServiceProvider are read when the lambda
    // runs, not now, so the null-ordering rule above does not apply to lambda pairs; the lambda
    // also keeps the Builder reachable.
    this.calendarsRequestProvider =
        g.a.a.a(() -> builder.presenterModule.provideCalendarsRequest(apiServiceProvider.get()));
    // Reads calendarsRequestProvider at call time, so the presenter is built from whatever that
    // field holds then, which after initialize is the provider assigned just above.
    this.calendarPresenterProvider =
        g.a.a.a(() ->
            builder.presenterModule.provideCalendarPresenter(calendarsRequestProvider.get()));
    // Command list bindings come from preferenceModule; the single-command pair below comes from
    // viewModelModule.
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    this.commandRequestProvider =
        g.a.a.a(CommandRequestFactory.a(builder.viewModelModule, apiServiceProvider));
    this.sendCommandPresenterProvider =
        g.a.a.a(SendCommandPresenterFactory.a(builder.viewModelModule, commandRequestProvider));
    this.devicesRequestProvider =
        g.a.a.a(ApiModule_ProvideDevicesRequestFactory.create(
            builder.apiModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        g.a.a.a(ApiModule_ProvideDeviceListPresenterFactory.create(
            builder.apiModule, devicesRequestProvider));
    // Drivers pair: the request comes from alarmModule.provideAlarmSource inside a lambda, while
    // the presenter comes from AlarmFactory.create with the same alarmModule and the request
    // provider.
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
    // The permission pair uses storageModule for both the request, via DeviceSourceFactory, and
    // the presenter, via DeviceRepositoryFactory.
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
    // This Builder has no appModule setter, so these two lambdas always call into the AppModule
    // that build() creates.
    this.userApiProvider =
        g.a.a.a(() -> builder.appModule.provideUserApi(apiServiceProvider.get()));
    this.userPresenter2Provider =
        g.a.a.a(() -> builder.appModule.provideUserPresenter2(userApiProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Pulls one object from each provider in a fixed order and passes it to the matching
   * UserShowActivityInjector method. For the calendar pair, the presenter lambda calls
   * calendarsRequestProvider.get(), whose lambda calls apiServiceProvider.get(), which calls the
   * parent's getApiService, so the parent's network binding can run during this method. Returns
   * the same instance it was given.
   */
  private UserShowActivity injectUserShowActivity(UserShowActivity instance) {
    UserShowActivityInjector.injectAttributesPresenter(instance, attributesPresenterProvider.get());
    UserShowActivityInjector.injectCalendarPresenter(instance, calendarPresenterProvider.get());
    UserShowActivityInjector.injectCommandListPresenter(
        instance, commandListPresenterProvider.get());
    UserShowActivityInjector.injectSendCommandPresenter(
        instance, sendCommandPresenterProvider.get());
    UserShowActivityInjector.injectDeviceListPresenter(instance, deviceListPresenterProvider.get());
    UserShowActivityInjector.injectDriverListPresenter(instance, driverListPresenterProvider.get());
    UserShowActivityInjector.injectGeofenceListPresenter(
        instance, geofenceListPresenterProvider.get());
    UserShowActivityInjector.injectGroupListPresenter(instance, groupListPresenterProvider.get());
    UserShowActivityInjector.injectPermissionPresenter(instance, permissionPresenterProvider.get());
    UserShowActivityInjector.injectUserPresenter(instance, userPresenterProvider.get());
    UserShowActivityInjector.injectUserPresenter2(instance, userPresenter2Provider.get());
    UserShowActivityInjector.injectUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    UserShowActivityInjector.injectSerializer(instance, eventBus);
    // AppStates is set after the parent call, so an exception from getEventBus leaves appStates
    // unset while every earlier field has already been set.
    UserShowActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Discards the returned instance because injection changes the target in place; calling it again
   * on the same activity repeats every get() and every setter.
   */
  public void inject(UserShowActivity target) {
    injectUserShowActivity(target);
  }

  /**
   * Forwards each get() to the parent instead of keeping the ApiService it returns.
   */
  private static class ApiServiceProvider implements l.a.a<ApiService> {
    /**
     * The parent passed to the Builder; never replaced, and nothing it returns is stored here.
     */
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // With AppComponentFactory as the parent, this call becomes that class's
      // apiServiceProvider.get(), so each request comes back to the root component's binding and
      // not to a copy held here.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Holds thirteen module fields and the parent. There are setters for twelve of the modules and
   * for the parent, but none for appModule.
   */
  public static final class Builder {
    private UserModule userModule;

    private ActivityModule2 activityModule2;

    private PreferenceModule preferenceModule;

    private NetworkModule networkModule;

    private StorageModule storageModule;

    private UtilsModule utilsModule;

    private PresenterModule presenterModule;

    private GeofenceModule geofenceModule;

    private RepositoryModule repositoryModule;

    private ApiModule apiModule;

    private AlarmModule alarmModule;

    private ViewModelModule viewModelModule;

    private AppModule appModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The one input build() cannot default; the same object becomes both ApiServiceProvider's
     * target and parentComponent.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder userModule(UserModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.userModule = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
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

    public Builder presenterModule(PresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.presenterModule = builderInstance;
      return this;
    }

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder repositoryModule(RepositoryModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.repositoryModule = builderInstance;
      return this;
    }

    public Builder apiModule(ApiModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.apiModule = builderInstance;
      return this;
    }

    public Builder alarmModule(AlarmModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.alarmModule = builderInstance;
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
    public DaggerActivityComponent build() {
      // Defaults are filled before the parent check, so a Builder missing its AppComponent still
      // gets every module created before build() throws, and a retry after appComponent(...) keeps
      // those defaults.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      // Always true on a fresh Builder, since no setter assigns appModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Example: DaggerActivityComponent.builder().build() throws IllegalStateException with
      // AppComponent's canonical name and " must be set"; builder().appComponent(app).build()
      // succeeds with all thirteen modules defaulted.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Hands over the Builder itself. Lambda bindings keep reading its module fields, so a module
      // set on this Builder after build() is seen by those lambdas, while factory-built bindings
      // were given their modules during initialize.
      return new DaggerActivityComponent(this);
    }
  }
}
