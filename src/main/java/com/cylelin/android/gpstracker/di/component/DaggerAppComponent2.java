package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.api2.FcmUserRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.MapModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.fcm.AppFcmReceiverData;
import com.cylelin.android.gpstracker.fcm.AppFcmReceiverInjector;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.FcmTokenPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of the FCM service AppFcmReceiverData from the AppComponent given to its
 * builder; inject sets them through AppFcmReceiverInjector.
 */
public final class DaggerAppComponent2 {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<FcmUserRequest> fcmUserRequestProvider;

  private l.a.a<FcmTokenPresenter> fcmTokenPresenterProvider;

  private AppComponent parentComponent;

  private DaggerAppComponent2(Builder builder) {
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
    this.fcmUserRequestProvider =
        g.a.a.a(() -> builder.mapModule.provideFcmUserRequest(apiServiceProvider.get()));
    this.fcmTokenPresenterProvider =
        g.a.a.a(() -> builder.mapModule.provideFcmTokenPresenter(fcmUserRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private AppFcmReceiverData injectAppFcmReceiverData(AppFcmReceiverData instance) {
    AppFcmReceiverInjector.setFcmTokenManager(instance, fcmTokenPresenterProvider.get());
    AppFcmReceiverInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    AppFcmReceiverInjector.setApiService(instance, eventBus);
    AppFcmReceiverInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(AppFcmReceiverData target) {
    injectAppFcmReceiverData(target);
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
    private ActivityModule2 activityModule2;

    private MapModule mapModule;

    private AppComponent appComponent;

    private Builder() {
    }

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

    public Builder mapModule(MapModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.mapModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerAppComponent2 build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent2(this);
    }
  }
}
