/*
 * Builds the object graph for DeviceCheckAPIActivity and pushes its dependencies into an instance
 * it is given. Builder collects five modules and a required AppComponent, creating any module left
 * unset with its no-argument constructor, then passes itself to the private constructor.
 * initialize wires one provider per dependency. ApiService comes from the AppComponent through
 * NetworkProvider. Each request provider is built from a module and that ApiService provider, and
 * each presenter provider from the same module and its request provider. inject then calls get on
 * every provider and hands the results, plus the AppComponent's event bus, to
 * DeviceCheckApiActivityInjector.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCheckAPIActivity;
import com.cylelin.android.gpstracker.DeviceCheckApiActivityInjector;
import com.cylelin.android.gpstracker.api2.CommandRequest;
import com.cylelin.android.gpstracker.api2.CommandsRequest;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.api2.PositionRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.CommandListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.CommandRequestFactory;
import com.cylelin.android.gpstracker.di.module.CommandsRequestFactory;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.LiveTrackingPresenterFactory;
import com.cylelin.android.gpstracker.di.module.PositionRequestFactory;
import com.cylelin.android.gpstracker.di.module.PreferenceModule;
import com.cylelin.android.gpstracker.di.module.ReportModule;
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
import com.cylelin.android.gpstracker.presenter.LiveTrackingPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceCheckComponent implements DeviceCheckInjector {
  // Shared input of all four request providers built in initialize; it asks the AppComponent for a
  // fresh lookup on each get.
  private l.a.a<ApiService> apiServiceProvider;

  // Built from ActivityModule2 alone and needs no other provider; appStatesProvider uses the same
  // module.
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  // Read only by devicePresenterProvider, so it must be assigned before that field in initialize.
  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  private l.a.a<CommandsRequest> commandsRequestProvider;

  private l.a.a<CommandListPresenter> commandListPresenterProvider;

  private l.a.a<PositionRequest> positionRequestProvider;

  private l.a.a<LiveTrackingPresenter> liveTrackingPresenterProvider;

  private l.a.a<CommandRequest> commandRequestProvider;

  private l.a.a<SendCommandPresenter> sendCommandPresenterProvider;

  // Kept so injection can ask the AppComponent for the event bus directly at inject time, since no
  // provider field wraps it.
  private AppComponent component;

  // Private, so instances come only from Builder.build, which has already made every module
  // non-null and rejected a missing AppComponent before initialize reads them.
  private DeviceCheckComponent(Builder builder) {
    this.initialize(builder);
  }

  public static DeviceCheckComponent.Builder builder() {
    return new DeviceCheckComponent.Builder();
  }

  // Order matters: each presenter factory takes the request provider assigned just before it, and
  // a field read too early would still be null and would be passed to the factory.
  // builder.component is used twice, once inside NetworkProvider and once as the stored field.
  private void initialize(final DeviceCheckComponent.Builder builder) {
    // Unlike the other fields, this one is not passed through g.a.a.a, so each get goes back to
    // the AppComponent.
    this.apiServiceProvider = new com.cylelin.android.gpstracker.di.component.DeviceCheckComponent.NetworkProvider(builder.component);

    this.userProvider = g.a.a.a(UserModule.a(builder.ActivityModule2));

    this.appStatesProvider = g.a.a.a(AppStatesModule.a(builder.ActivityModule2));

    // DatabaseModule pair: SessionSourceFactory yields the DeviceRequest, which
    // VehicleRepositoryFactory turns into the DevicePresenter on the next line.
    this.deviceRequestProvider = g.a.a.a(SessionSourceFactory.create(builder.DatabaseModule, this.apiServiceProvider));

    this.devicePresenterProvider = g.a.a.a(VehicleRepositoryFactory.create(builder.DatabaseModule, this.deviceRequestProvider));

    // PreferenceModule pair: the commands request feeds the command-list presenter.
    this.commandsRequestProvider = g.a.a.a(CommandsRequestFactory.a(builder.PreferenceModule, this.apiServiceProvider));

    this.commandListPresenterProvider = g.a.a.a(CommandListPresenterFactory.a(builder.PreferenceModule, this.commandsRequestProvider));

    // ReportModule pair: the position request feeds the live-tracking presenter.
    this.positionRequestProvider = g.a.a.a(PositionRequestFactory.a(builder.ReportModule, this.apiServiceProvider));

    this.liveTrackingPresenterProvider = g.a.a.a(LiveTrackingPresenterFactory.a(builder.ReportModule, this.positionRequestProvider));

    // ViewModelModule pair: the single-command request feeds the send-command presenter.
    this.commandRequestProvider = g.a.a.a(CommandRequestFactory.a(builder.ViewModelModule, this.apiServiceProvider));

    this.sendCommandPresenterProvider = g.a.a.a(SendCommandPresenterFactory.a(builder.ViewModelModule, this.commandRequestProvider));

    // build guarantees this is non-null, so the injection method calls getEventBus on it without
    // checking.
    this.component = builder.component;
  }

  // Calls get once on each provider, passes each result to the matching static setter on
  // DeviceCheckApiActivityInjector, and returns the same instance after changing it in place.
  private DeviceCheckAPIActivity injectDeviceCheckAPIActivity(DeviceCheckAPIActivity instance) {
    DeviceCheckApiActivityInjector.injectDevicePresenter(instance, this.devicePresenterProvider.get());

    DeviceCheckApiActivityInjector.injectCommandListPresenter(instance, this.commandListPresenterProvider.get());

    DeviceCheckApiActivityInjector.injectLiveTrackingPresenter(instance, this.liveTrackingPresenterProvider.get());

    DeviceCheckApiActivityInjector.injectSendCommandPresenter(instance, this.sendCommandPresenterProvider.get());

    DeviceCheckApiActivityInjector.injectUser(instance, this.userProvider.get());

    DeviceCheckApiActivityInjector.injectAppStates(instance, this.appStatesProvider.get());

    // The event bus is fetched from the AppComponent at this moment and passed to g.a.d_2.c with
    // the non-@Nullable message before being injected.
    DeviceCheckApiActivityInjector.injectSerializer(instance, g.a.d_2.c(this.component.getEventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  // The helper's return value is dropped; the caller's activity object is the one filled.
  @Override
  public void inject(DeviceCheckAPIActivity activity) {
    this.injectDeviceCheckAPIActivity(activity);
  }

  // Each setter passes its argument through g.a.d_2.b, stores the result and returns this, so
  // calls chain in any order. Repeating a setter keeps only the last value.
  public static final class Builder {
    private ActivityModule2 ActivityModule2;

    private DatabaseModule DatabaseModule;

    private PreferenceModule PreferenceModule;

    private ReportModule ReportModule;

    private ViewModelModule ViewModelModule;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Stores the module behind both command-list providers.
     */
    public Builder setCacheModule(PreferenceModule cacheModule) {
      this.PreferenceModule = g.a.d_2.b((PreferenceModule) cacheModule);
      return this;
    }

    public Builder setNetworkModule(ViewModelModule networkModule) {
      this.ViewModelModule = g.a.d_2.b((ViewModelModule) networkModule);
      return this;
    }

    public Builder setUserModule(ReportModule userModule) {
      this.ReportModule = g.a.d_2.b((ReportModule) userModule);
      return this;
    }

    /**
     * Stores the module behind the device request and device presenter.
     */
    public Builder setStorageModule(DatabaseModule storageModule) {
      this.DatabaseModule = g.a.d_2.b((DatabaseModule) storageModule);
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
     * Fills unset modules with defaults, so a caller may supply only the AppComponent. For
     * example, builder().setComponent(app).build() yields a component with five default modules. A
     * missing AppComponent throws IllegalStateException naming that class, because ApiService and
     * the event bus both come from it.
     */
    public DeviceCheckInjector build() {
      if (this.ActivityModule2 == null) {
        this.ActivityModule2 = new ActivityModule2();
      }
      if (this.DatabaseModule == null) {
        this.DatabaseModule = new DatabaseModule();
      }
      if (this.PreferenceModule == null) {
        this.PreferenceModule = new PreferenceModule();
      }
      if (this.ReportModule == null) {
        this.ReportModule = new ReportModule();
      }
      if (this.ViewModelModule == null) {
        this.ViewModelModule = new ViewModelModule();
      }
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceCheckComponent(this);
    }
  }

  // Adapts the AppComponent's ApiService getter to the provider interface, so factories can take
  // it like any other provider field.
  private static class NetworkProvider implements l.a.a<ApiService> {
    private final AppComponent component;

    NetworkProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiService get() {
      // Stores nothing; each call looks up the ApiService again and passes it to g.a.d_2.c with
      // the non-@Nullable message.
      return g.a.d_2.c(component.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
