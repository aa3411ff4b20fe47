package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.LoginActivityInjector;
import com.cylelin.android.gpstracker.api2.LoginRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.LoginModule;
import com.cylelin.android.gpstracker.di.module.PositionSourceFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.ZoneFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of LoginActivity from the AppComponent given to its builder; inject sets
 * them through LoginActivityInjector.
 */
public final class DaggerLoginBuilder {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<LoginRequest> loginRequestProvider;

  private l.a.a<LoginPresenter> loginPresenterProvider;

  private AppComponent parentComponent;

  private DaggerLoginBuilder(Builder builder) {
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
    this.loginRequestProvider =
        g.a.a.a(PositionSourceFactory.create(builder.loginModule, apiServiceProvider));
    this.loginPresenterProvider =
        g.a.a.a(ZoneFactory.create(builder.loginModule, loginRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityInjector.setLoginData(instance, loginPresenterProvider.get());
    LoginActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    LoginActivityInjector.setApiClient(instance, eventBus);
    LoginActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(LoginActivity target) {
    injectLoginActivity(target);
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
    private LoginModule loginModule;

    private UserModule userModule;

    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder loginModule(LoginModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.loginModule = builderInstance;
      return this;
    }

    public Builder userModule(UserModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.userModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerLoginBuilder build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginBuilder(this);
    }
  }
}
