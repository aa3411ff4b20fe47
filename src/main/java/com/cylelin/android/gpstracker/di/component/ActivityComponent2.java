/*
 * Wires the device fuel-calculation screen. build() fills an unset DatabaseModule or
 * ActivityModule2 with a default and requires an AppComponent, and the constructor runs initialize
 * once to create the provider chain. The parent's ApiService goes through ApiServiceProvider into
 * the DeviceRequest provider, which in turn feeds the DevicePresenter provider. inject then hands
 * the activity that presenter, the User, the parent's getEventBus value and the AppStates.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceFuelCalculationActivity;
import com.cylelin.android.gpstracker.DeviceFuelCalculationActivityInjector;
import com.cylelin.android.gpstracker.api2.DeviceRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.DatabaseModule;
import com.cylelin.android.gpstracker.di.module.SessionSourceFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.VehicleRepositoryFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceFuelCalculationActivity from the AppComponent given to its
 * builder; inject sets them through DeviceFuelCalculationActivityInjector.
 */
public final class ActivityComponent2 {
  /**
   * Typed as the nested class itself, and passed as a provider object, not an ApiService, to
   * SessionSourceFactory.create.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DeviceRequest> deviceRequestProvider;

  private l.a.a<DevicePresenter> devicePresenterProvider;

  /**
   * The same AppComponent the builder required; only the injection method reads it.
   */
  private AppComponent parentComponent;

  /**
   * Private, so only Builder.build reaches it, after defaults are filled and the AppComponent is
   * checked.
   */
  private ActivityComponent2(Builder builder) {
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
    // Both this and the AppStates binding read the same ActivityModule2, so a module passed to
    // activityModule(...) decides both values.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // SessionSourceFactory gets the provider object rather than a service, so the ApiService is
    // fetched only when this binding asks it for one.
    this.deviceRequestProvider =
        g.a.a.a(SessionSourceFactory.create(builder.databaseModule, apiServiceProvider));
    this.devicePresenterProvider =
        g.a.a.a(VehicleRepositoryFactory.create(builder.databaseModule, deviceRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * The presenter is requested first, so its DeviceRequest chain (and any ApiService fetch) runs
   * before the User is read.
   */
  private DeviceFuelCalculationActivity injectDeviceFuelCalculationActivity(
      DeviceFuelCalculationActivity instance) {
    DeviceFuelCalculationActivityInjector.injectDevicePresenter(
        instance, devicePresenterProvider.get());
    DeviceFuelCalculationActivityInjector.injectUser(instance, userProvider.get());
    // Fetched from the parent on every injection rather than held in a provider field.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    // The getEventBus value goes into the setter named injectSerializer.
    DeviceFuelCalculationActivityInjector.injectSerializer(instance, eventBus);
    DeviceFuelCalculationActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * The returned instance is dropped; the target is filled in place.
   */
  public void inject(DeviceFuelCalculationActivity target) {
    injectDeviceFuelCalculationActivity(target);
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
      // Each call goes to the parent, so every get() returns whatever the parent returns at that
      // moment.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Every setter stores its argument and returns this; calling one twice keeps the last value.
   */
  public static final class Builder {
    private DatabaseModule databaseModule;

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

    public Builder activityModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public ActivityComponent2 build() {
      // With no DatabaseModule given, this one fresh instance is used by both factory calls in
      // initialize.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      // Checked after the defaults, so a missing AppComponent throws even though the module fields
      // have already been filled.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent2(this);
    }
  }
}
