package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceExpiredOrToExpireActivity;
import com.cylelin.android.gpstracker.DeviceExpiredOrToExpireActivityInjector;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceExpiredOrToExpireActivity from the AppComponent given to its
 * builder; inject sets them through DeviceExpiredOrToExpireActivityInjector.
 */
public final class DaggerDeviceExpiryComponent {
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private AppComponent parentComponent;

  private DaggerDeviceExpiryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the one it reads, so this order must stay.
   */
  private void initialize(final Builder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private DeviceExpiredOrToExpireActivity injectDeviceExpiredOrToExpireActivity(
      DeviceExpiredOrToExpireActivity instance) {
    DeviceExpiredOrToExpireActivityInjector.injectUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceExpiredOrToExpireActivityInjector.injectSerializer(instance, eventBus);
    DeviceExpiredOrToExpireActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(DeviceExpiredOrToExpireActivity target) {
    injectDeviceExpiredOrToExpireActivity(target);
  }

  public static final class Builder {
    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerDeviceExpiryComponent build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceExpiryComponent(this);
    }
  }
}
