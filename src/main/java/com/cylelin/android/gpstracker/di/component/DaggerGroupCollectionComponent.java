/*
 * Provides a GroupCollectionActivity with eight presenters, the user, the event bus and the app
 * states, set through GroupCollectionActivityInjector. The builder holds an AppComponent and nine
 * modules; initialize gives every feature a request provider that reads the ApiService forwarder
 * and a presenter provider that reads that request. Five of these bindings are lambdas that read
 * their module from the builder when they run, while the rest use factory classes handed the
 * module during initialize. The parent is kept so each inject call can fetch the event bus from
 * it.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupCollectionActivity;
import com.cylelin.android.gpstracker.GroupCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.api2.GeofencesRequest;
import com.cylelin.android.gpstracker.api2.GroupRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmFactory;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.AttributesPresenterFactory;
import com.cylelin.android.gpstracker.di.module.AttributesRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.GeofenceModule;
import com.cylelin.android.gpstracker.di.module.GroupPresenterModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.StorageModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupsRequestFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of GroupCollectionActivity from the AppComponent given to its builder;
 * inject sets them through GroupCollectionActivityInjector.
 */
public final class DaggerGroupCollectionComponent {
  /**
   * Every request binding reads this forwarder; it is the only path to getApiService in this
   * class.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * User and AppStates share the builder's one ActivityModule2 instance.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Modules per pair: attributes use NetworkModule, commands PreferenceModule, drivers
   * AlarmModule, geofences GeofenceModule, groups UtilsModule, the single group
   * GroupPresenterModule, notifications NetworkModule3 and permissions StorageModule.
   */
  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<DriversRequest> driversRequestProvider;

  private l.a.a<DriverListPresenter> driverListPresenterProvider;

  private l.a.a<GeofencesRequest> geofencesRequestProvider;

  private l.a.a<GeofenceListPresenter> geofenceListPresenterProvider;

  private l.a.a<GroupsRequest> groupsRequestProvider;

  private l.a.a<GroupListPresenter> groupListPresenterProvider;

  private l.a.a<GroupRequest> groupRequestProvider;

  private l.a.a<GroupEditPresenter> groupEditPresenterProvider;

  private l.a.a<NotificationsRequest> notificationsRequestProvider;

  private l.a.a<NotificationListPresenter> notificationListPresenterProvider;

  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  /**
   * Kept only for the event bus; ApiService access goes through apiServiceProvider.
   */
  private AppComponent parentComponent;

  private DaggerGroupCollectionComponent(Builder builder) {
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
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    this.commandsRequestProvider =
        g.a.a.a(CommandsRequestFactory.a(builder.preferenceModule, apiServiceProvider));
    this.commandListPresenterProvider =
        g.a.a.a(CommandListPresenterFactory.a(builder.preferenceModule, commandsRequestProvider));
    // The drivers request lambda reads builder.alarmModule and the forwarder when it runs, whereas
    // its presenter goes through AlarmFactory with the AlarmModule the builder holds during
    // initialize.
    this.driversRequestProvider =
        g.a.a.a(() -> builder.alarmModule.provideAlarmSource(apiServiceProvider.get()));
    this.driverListPresenterProvider =
        g.a.a.a(AlarmFactory.create(builder.alarmModule, driversRequestProvider));
    // Unlike the factory bindings, which receive their module and provider objects during
    // initialize, these geofence lambdas read builder.geofenceModule and the
    // geofencesRequestProvider field when they run.
    this.geofencesRequestProvider =
        g.a.a.a(() -> builder.geofenceModule.provideGeofencesRequest(apiServiceProvider.get()));
    this.geofenceListPresenterProvider =
        g.a.a.a(() ->
            builder.geofenceModule.provideGeofenceListPresenter(geofencesRequestProvider.get()));
    // The groups pair uses UtilsModule factories; the list presenter factory is handed
    // groupsRequestProvider as it stands at this point, so that field must be set just before.
    this.groupsRequestProvider =
        g.a.a.a(UtilsModule_ProvideGroupsRequestFactory.create(
            builder.utilsModule, apiServiceProvider));
    this.groupListPresenterProvider =
        g.a.a.a(UtilsModule_ProvideGroupListPresenterFactory.create(
            builder.utilsModule, groupsRequestProvider));
    // The single group request and its edit presenter are both lambdas on GroupPresenterModule,
    // and the presenter lambda calls groupRequestProvider.get() each time it runs.
    this.groupRequestProvider =
        g.a.a.a(() -> builder.groupPresenterModule.provideGroupRequest(apiServiceProvider.get()));
    this.groupEditPresenterProvider =
        g.a.a.a(() ->
            builder.groupPresenterModule.provideGroupEditPresenter(groupRequestProvider.get()));
    // Notification factories take NetworkModule3, and the presenter factory receives the
    // notificationsRequestProvider assigned just before it.
    this.notificationsRequestProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.networkModule3, apiServiceProvider));
    this.notificationListPresenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.networkModule3, notificationsRequestProvider));
    // Permission bindings use StorageModule through DeviceSourceFactory and
    // DeviceRepositoryFactory.
    this.permissionRequestProvider =
        g.a.a.a(DeviceSourceFactory.create(builder.storageModule, apiServiceProvider));
    this.permissionPresenterProvider =
        g.a.a.a(DeviceRepositoryFactory.create(builder.storageModule, permissionRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private GroupCollectionActivity injectGroupCollectionActivity(GroupCollectionActivity instance) {
    // Attributes go to setCollectionData, command list to setCollectionAdapter, driver list to
    // setGroupAdapter, geofence list to setGroupListData, group list to setCollectionView, group
    // edit to setGroupView, notification list to setCollectionState and permission to
    // setGroupState.
    GroupCollectionActivityInjector.setCollectionData(instance, attributesPresenterProvider.get());
    GroupCollectionActivityInjector.setCollectionAdapter(
        instance, commandListPresenterProvider.get());
    GroupCollectionActivityInjector.setGroupAdapter(instance, driverListPresenterProvider.get());
    GroupCollectionActivityInjector.setGroupListData(instance, geofenceListPresenterProvider.get());
    GroupCollectionActivityInjector.setCollectionView(instance, groupListPresenterProvider.get());
    GroupCollectionActivityInjector.setGroupView(instance, groupEditPresenterProvider.get());
    GroupCollectionActivityInjector.setCollectionState(
        instance, notificationListPresenterProvider.get());
    GroupCollectionActivityInjector.setGroupState(instance, permissionPresenterProvider.get());
    // After the presenters come the user, then the event bus from the parent, which goes to
    // setApiClient once checked, then the app states.
    GroupCollectionActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    GroupCollectionActivityInjector.setApiClient(instance, eventBus);
    GroupCollectionActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(GroupCollectionActivity target) {
    injectGroupCollectionActivity(target);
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
      // Runs on each request binding's call; the parent's getApiService decides whether the same
      // instance is reused.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    private ActivityModule2 activityModule2;

    private AlarmModule alarmModule;

    private GeofenceModule geofenceModule;

    private GroupPresenterModule groupPresenterModule;

    private NetworkModule networkModule;

    private NetworkModule3 networkModule3;

    private PreferenceModule preferenceModule;

    private StorageModule storageModule;

    private UtilsModule utilsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Setters chain and a repeated call replaces the earlier instance; none of the nine modules is
     * required.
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

    public Builder geofenceModule(GeofenceModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.geofenceModule = builderInstance;
      return this;
    }

    public Builder groupPresenterModule(GroupPresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.groupPresenterModule = builderInstance;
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

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerGroupCollectionComponent build() {
      // Example: a builder given only appComponent gets all nine modules here and keeps them, so a
      // second build shares them, and the five lambda bindings of both components read those same
      // builder fields.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (geofenceModule == null) {
        this.geofenceModule = new GeofenceModule();
      }
      if (groupPresenterModule == null) {
        this.groupPresenterModule = new GroupPresenterModule();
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
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      // Checked after the defaults, so a builder missing appComponent has its modules filled in
      // before IllegalStateException is thrown, and initialize never receives a null parent from
      // build.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupCollectionComponent(this);
    }
  }
}
