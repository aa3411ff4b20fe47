/*
 * Builds one object graph shared by DeviceCollectionActivity and DeviceStateWiseCollectionActivity
 * and fills whichever instance it is given. Builder gathers seven modules and a required
 * AppComponent, defaulting any module left unset. initialize creates an ApiService provider backed
 * by the AppComponent, six request/presenter pairs and user and app-state providers from
 * ActivityModule2. In each pair, one module builds the request and then the presenter on top of
 * it. Both inject paths read the same provider fields and the AppComponent's event bus. The
 * state-wise activity receives every kind of dependency the collection activity gets, plus the
 * device and send-command presenters.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCollectionActivity;
import com.cylelin.android.gpstracker.DeviceCollectionActivityInjector;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivity;
import com.cylelin.android.gpstracker.DeviceStateWiseCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.PermissionRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.AttributesPresenterFactory;
import com.cylelin.android.gpstracker.di.module.AttributesRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.DeviceListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.DeviceRepositoryFactory;
import com.cylelin.android.gpstracker.di.module.DeviceSourceFactory;
import com.cylelin.android.gpstracker.di.module.DevicesRequestFactory;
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
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceCollectionComponent implements CollectionInjector {
  // Shared input of all six request providers; each get asks the AppComponent again.
  private l.a.a<ApiService> apiServiceProvider;

  // Built from ActivityModule2 only; both activities receive the user from here.
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DevicesRequest> devicesRequestProvider;

  // Built on devicesRequestProvider, and it must be assigned after that field. Both inject paths
  // read it.
  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  // NetworkModule builds this request, and the attributes presenter on the next field depends on
  // it.
  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  // Produced by DeviceSourceFactory from StorageModule; its only reader in initialize is
  // permissionPresenterProvider.
  private l.a.a<PermissionRequest> permissionRequestProvider;

  private l.a.a<PermissionPresenter> permissionPresenterProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  // Built on deviceRequestProvider from DatabaseModule; only the state-wise injection path reads
  // it.
  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  // Built on commandRequestProvider from ViewModelModule; only the state-wise injection path reads
  // it.
  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  // Used at inject time to fetch the event bus, which has no provider field of its own.
  private AppComponent component;

  // Private, so only Builder.build creates instances, after every module is set and the
  // AppComponent has been checked.
  private DeviceCollectionComponent(Builder builder) {
    this.initialize(builder);
  }

  public static DeviceCollectionComponent.Builder builder() {
    return new DeviceCollectionComponent.Builder();
  }

  // Each presenter factory takes the request provider assigned on the line before it. Swapping two
  // such lines would pass a still-null field into the factory. ActivityModule2 feeds two
  // providers, and builder.component is read twice: once by NetworkProvider and once for the
  // stored field.
  private void initialize(final DeviceCollectionComponent.Builder builder) {
    // Not passed through g.a.d_2.b or g.a.a.a like the other fields, so each get reaches into the
    // AppComponent directly.
    this.apiServiceProvider = new com.cylelin.android.gpstracker.di.component.DeviceCollectionComponent.NetworkProvider(builder.component);

    this.userProvider = g.a.a.a(UserModule.a(builder.ActivityModule2));

    this.appStatesProvider = g.a.a.a(AppStatesModule.a(builder.ActivityModule2));

    // ApiModule pair: the devices request feeds the device-list presenter.
    this.devicesRequestProvider = g.a.a.a(DevicesRequestFactory.a(builder.ApiModule, this.apiServiceProvider));

    this.deviceListPresenterProvider = g.a.a.a(DeviceListPresenterFactory.a(builder.ApiModule, this.devicesRequestProvider));

    // PreferenceModule pair: the commands request feeds the command-list presenter.
    this.commandsRequestProvider = g.a.a.a(CommandsRequestFactory.a(builder.PreferenceModule, this.apiServiceProvider));

    this.commandListPresenterProvider = g.a.a.a(CommandListPresenterFactory.a(builder.PreferenceModule, this.commandsRequestProvider));

    // NetworkModule pair: the attributes request feeds the attributes presenter.
    this.attributesRequestProvider = g.a.a.a(AttributesRequestFactory.a(builder.NetworkModule, this.apiServiceProvider));

    this.attributesPresenterProvider = g.a.a.a(AttributesPresenterFactory.a(builder.NetworkModule, this.attributesRequestProvider));

    // StorageModule pair: DeviceSourceFactory yields the PermissionRequest, and
    // DeviceRepositoryFactory builds the PermissionPresenter on it.
    this.permissionRequestProvider = g.a.a.a(DeviceSourceFactory.create(builder.StorageModule, this.apiServiceProvider));

    this.permissionPresenterProvider = g.a.a.a(DeviceRepositoryFactory.create(builder.StorageModule, this.permissionRequestProvider));

    // DatabaseModule pair: SessionSourceFactory yields the DeviceRequest, and
    // VehicleRepositoryFactory builds the DevicePresenter on it.
    this.deviceRequestProvider = g.a.a.a(SessionSourceFactory.create(builder.DatabaseModule, this.apiServiceProvider));

    this.devicePresenterProvider = g.a.a.a(VehicleRepositoryFactory.create(builder.DatabaseModule, this.deviceRequestProvider));

    // ViewModelModule pair: the single-command request feeds the send-command presenter.
    this.commandRequestProvider = g.a.a.a(CommandRequestFactory.a(builder.ViewModelModule, this.apiServiceProvider));

    this.sendCommandPresenterProvider = g.a.a.a(SendCommandPresenterFactory.a(builder.ViewModelModule, this.commandRequestProvider));

    // build has already rejected a null AppComponent, so the inject methods dereference this
    // without a check.
    this.component = builder.component;
  }

  // Fills four presenters, the user, the event bus and app states, calling get once per provider,
  // then returns the same instance changed in place.
  private DeviceCollectionActivity injectDeviceCollectionActivity(
      DeviceCollectionActivity instance) {
    DeviceCollectionActivityInjector.injectDeviceListPresenter(instance, this.deviceListPresenterProvider.get());

    DeviceCollectionActivityInjector.injectCommandListPresenter(instance, this.commandListPresenterProvider.get());

    DeviceCollectionActivityInjector.injectAttributesPresenter(instance, this.attributesPresenterProvider.get());

    DeviceCollectionActivityInjector.injectPermissionPresenter(instance, this.permissionPresenterProvider.get());

    DeviceCollectionActivityInjector.injectUser(instance, this.userProvider.get());

    // The event bus is read from the AppComponent at inject time and passed to g.a.d_2.c with the
    // non-@Nullable message before the setter receives it.
    DeviceCollectionActivityInjector.injectSerializer(instance, g.a.d_2.c(this.component.getEventBus(), "Cannot return null from a non-@Nullable component method"));

    DeviceCollectionActivityInjector.injectAppStates(instance, this.appStatesProvider.get());

    return instance;
  }

  // What each setter receives is decided by the provider passed, not by the setter's name. For
  // example, injectDeviceSettingsPresenter gets the DeviceListPresenter,
  // injectDeviceStatePresenter the AttributesPresenter, injectTripPresenter the DevicePresenter,
  // injectGeofencePresenter the CommandListPresenter and injectReportPresenter the
  // SendCommandPresenter.
  private DeviceStateWiseCollectionActivity injectDeviceStateWiseCollectionActivity(
      DeviceStateWiseCollectionActivity instance) {
    DeviceStateWiseCollectionActivityInjector.injectDeviceSettingsPresenter(instance, this.deviceListPresenterProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectDeviceStatePresenter(instance, this.attributesPresenterProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectPermissionPresenter(instance, this.permissionPresenterProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectUser(instance, this.userProvider.get());
    // Receives the same AppComponent event bus that the collection activity gets through
    // injectSerializer.
    DeviceStateWiseCollectionActivityInjector.injectNavigator(instance, g.a.d_2.c(this.component.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    DeviceStateWiseCollectionActivityInjector.injectAppStates(instance, this.appStatesProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectTripPresenter(instance, this.devicePresenterProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectGeofencePresenter(instance, this.commandListPresenterProvider.get());
    DeviceStateWiseCollectionActivityInjector.injectReportPresenter(instance, this.sendCommandPresenterProvider.get());
    return instance;
  }

  // The helper's return value is discarded; the passed activity is filled in place.
  @Override
  public void injectCollection(DeviceCollectionActivity activity) {
    this.injectDeviceCollectionActivity(activity);
  }

  // Goes through the same provider fields as injectCollection, so both activities draw on one set
  // of providers built once in initialize.
  @Override
  public void injectStateWise(DeviceStateWiseCollectionActivity activity) {
    this.injectDeviceStateWiseCollectionActivity(activity);
  }

  // Each setter passes its argument through g.a.d_2.b, stores the result and returns this for
  // chaining. Calls may come in any order, and a repeated setter keeps only its last value.
  public static final class Builder {
    private ActivityModule2 ActivityModule2;

    private ApiModule ApiModule;

    private PreferenceModule PreferenceModule;

    private NetworkModule NetworkModule;

    private StorageModule StorageModule;

    private DatabaseModule DatabaseModule;

    private ViewModelModule ViewModelModule;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Stores the ApiModule used for the devices request and device-list presenter.
     */
    public Builder setStorageModule(ApiModule storageModule) {
      this.ApiModule = g.a.d_2.b((com.cylelin.android.gpstracker.di.module.ApiModule) storageModule);
      return this;
    }

    /**
     * Stores the PreferenceModule used for both command-list providers.
     */
    public Builder setNetworkModule(PreferenceModule networkModule) {
      this.PreferenceModule = g.a.d_2.b((PreferenceModule) networkModule);
      return this;
    }

    /**
     * Stores the NetworkModule used for both attributes providers.
     */
    public Builder setUserModule(NetworkModule userModule) {
      this.NetworkModule = g.a.d_2.b((NetworkModule) userModule);
      return this;
    }

    /**
     * Stores the StorageModule used for both permission providers.
     */
    public Builder setSettingsModule(StorageModule settingsModule) {
      this.StorageModule = g.a.d_2.b((StorageModule) settingsModule);
      return this;
    }

    /**
     * Stores the DatabaseModule used for the device request and device presenter.
     */
    public Builder setDataModule(DatabaseModule dataModule) {
      this.DatabaseModule = g.a.d_2.b((DatabaseModule) dataModule);
      return this;
    }

    /**
     * Stores the ViewModelModule used for the command request and send-command presenter.
     */
    public Builder setServiceModule(ViewModelModule serviceModule) {
      this.ViewModelModule = g.a.d_2.b((ViewModelModule) serviceModule);
      return this;
    }

    public Builder setAppModule(ActivityModule2 appModule) {
      this.ActivityModule2 = g.a.d_2.b((ActivityModule2) appModule);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = g.a.d_2.b((AppComponent) component);
      return this;
    }

    /**
     * Replaces each unset module with a fresh default, so only the AppComponent is mandatory. For
     * example, builder().setComponent(app).build() produces a component with seven default
     * modules. Without an AppComponent it throws IllegalStateException naming that class, since
     * ApiService and the event bus both depend on it.
     */
    public CollectionInjector build() {
      if (this.ActivityModule2 == null) {
        this.ActivityModule2 = new ActivityModule2();
      }
      if (this.ApiModule == null) {
        this.ApiModule = new ApiModule();
      }
      if (this.PreferenceModule == null) {
        this.PreferenceModule = new PreferenceModule();
      }
      if (this.NetworkModule == null) {
        this.NetworkModule = new NetworkModule();
      }
      if (this.StorageModule == null) {
        this.StorageModule = new StorageModule();
      }
      if (this.DatabaseModule == null) {
        this.DatabaseModule = new DatabaseModule();
      }
      if (this.ViewModelModule == null) {
        this.ViewModelModule = new ViewModelModule();
      }
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCollectionComponent(this);
    }
  }

  // Wraps the AppComponent's ApiService getter in the provider interface so request factories can
  // take it like any other provider.
  private static class NetworkProvider implements l.a.a<ApiService> {
    private final AppComponent component;

    NetworkProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Keeps no result; every call looks up the ApiService again and returns what g.a.d_2.c gives
      // back for it.
      return g.a.d_2.c(component.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
