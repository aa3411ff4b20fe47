/*
 * Assembles what a DeviceSearchActivity needs and hands it over through
 * DeviceSearchActivityInjector. The builder collects an AppComponent and two modules; build fills
 * in missing modules and passes the builder to the private constructor, whose initialize chains
 * providers so that AppComponent.getApiService feeds the devices request, which in turn feeds the
 * list presenter. Each call to inject reads every provider and asks the parent for its event bus,
 * so the AppComponent must be set before build and stays referenced for the component's life.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceSearchActivity;
import com.cylelin.android.gpstracker.DeviceSearchActivityInjector;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDeviceListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDevicesRequestFactory;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceSearchActivity from the AppComponent given to its builder;
 * inject sets them through DeviceSearchActivityInjector.
 */
public final class DaggerDeviceListComponent {
  /**
   * Read only by the devices request binding; it is the single path from this class to the
   * parent's getApiService.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * User and AppStates both come from the same ActivityModule2 instance held by the builder.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DevicesRequest> devicesRequestProvider;

  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  private AppComponent parentComponent;

  private DaggerDeviceListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the one it reads, so this order must stay.
   */
  private void initialize(final Builder builder) {
    // Holds only the parent; the ApiService is fetched from it on each get().
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // Built from the ApiModule and the ApiService forwarder, so any ApiService it uses is looked
    // up in the parent through that forwarder.
    this.devicesRequestProvider =
        g.a.a.a(ApiModule_ProvideDevicesRequestFactory.create(
            builder.apiModule, apiServiceProvider));
    // The factory is handed the devicesRequestProvider field as it stands here, so that field must
    // already be assigned; moving this line above it would pass a null field into the factory.
    this.deviceListPresenterProvider =
        g.a.a.a(ApiModule_ProvideDeviceListPresenterFactory.create(
            builder.apiModule, devicesRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private DeviceSearchActivity injectDeviceSearchActivity(DeviceSearchActivity instance) {
    // Values go in as the presenter first, then the user, the event bus and the app states, and
    // each is requested from its provider at injection time rather than during build.
    DeviceSearchActivityInjector.injectDeviceListPresenter(
        instance, deviceListPresenterProvider.get());
    DeviceSearchActivityInjector.injectUser(instance, userProvider.get());
    // The event bus is not kept in a provider field; it is requested from the parent on every
    // injection and checked before it is passed to injectSerializer.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceSearchActivityInjector.injectSerializer(instance, eventBus);
    DeviceSearchActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(DeviceSearchActivity target) {
    // The helper returns the same instance it was given, and that result is dropped here, so
    // callers get nothing back.
    injectDeviceSearchActivity(target);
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

  public static final class Builder {
    private ApiModule apiModule;

    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter returns the same builder so calls can be chained; calling one twice keeps only
     * the last instance passed.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder apiModule(ApiModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.apiModule = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerDeviceListComponent build() {
      // Defaults are stored back into the builder, so a second build on the same builder reuses
      // these module instances; the appComponent check runs after them, so a failed build still
      // leaves the defaults set.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceListComponent(this);
    }
  }
}
