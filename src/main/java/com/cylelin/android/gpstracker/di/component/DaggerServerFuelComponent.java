/*
 * Builds one object graph that serves two screens, ServerActivity and FuelCalculationActivity,
 * from a common module, a ContextModule and a required parent AppComponent. initialize chains the
 * parent's ApiService into a ServerRequest provider and that into a SettingsPresenter provider.
 * Both inject methods draw from these same providers, so one component instance feeds both
 * activities. Each injection also asks the parent for its getEventBus value.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.FuelCalculationActivity;
import com.cylelin.android.gpstracker.FuelCalculationActivityInjector;
import com.cylelin.android.gpstracker.ServerActivity;
import com.cylelin.android.gpstracker.ServerActivityInjector;
import com.cylelin.android.gpstracker.api2.ServerRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.ContextModule;
import com.cylelin.android.gpstracker.di.module.ContextModule_ProvideServerPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ContextModule_ProvideServerRequestFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.SettingsPresenter;
import e.d.c.f_2;

public final class DaggerServerFuelComponent implements FuelServerComponent {
  /**
   * From the common module, like appStatesProvider; both are used by the two inject paths.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Not passed through g.a.a.a; each get calls the parent's getApiService.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * ServerRequest provider from fuelServerModule; interactorProvider is built on it.
   */
  private l.a.a<ServerRequest> presenterProvider;

  /**
   * Read by both inject paths: ServerActivity receives it as its settings presenter, and
   * FuelCalculationActivity receives it through injectUserState.
   */
  private l.a.a<SettingsPresenter> interactorProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from ServerFuelComponentBuilder.build.
   */
  private DaggerServerFuelComponent(ServerFuelComponentBuilder builder) {
    initialize(builder);
  }

  public static ServerFuelComponentBuilder builder() {
    return new ServerFuelComponentBuilder();
  }

  /**
   * apiServiceProvider must exist before presenterProvider, and presenterProvider before
   * interactorProvider, since each factory is handed the field as it currently stands.
   */
  private void initialize(final ServerFuelComponentBuilder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.commonModule));
    this.appStatesProvider =
        g.a.a.a(AppStatesModule.provideAppStates(builder.commonModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider =
        g.a.a.a(ContextModule_ProvideServerRequestFactory.create(
            builder.fuelServerModule, apiServiceProvider));
    this.interactorProvider =
        g.a.a.a(ContextModule_ProvideServerPresenterFactory.create(
            builder.fuelServerModule, presenterProvider));
    this.parentComponent = builder.appComponent;
  }

  /**
   * Injects the presenter, user and app states first and the parent value last, the same order as
   * the fuel path.
   */
  private ServerActivity injectServerActivity(ServerActivity instance) {
    ServerActivityInjector.injectSettingsPresenter(instance, interactorProvider.get());
    ServerActivityInjector.injectUser(instance, userProvider.get());
    ServerActivityInjector.injectAppStates(instance, appStatesProvider.get());
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    ServerActivityInjector.injectSerializer(instance, navigator);
    return instance;
  }

  /**
   * Uses the same four sources as the ServerActivity path, but the SettingsPresenter goes to
   * injectUserState and the getEventBus value to injectSettings.
   */
  private FuelCalculationActivity injectFuelCalculationActivity(
      FuelCalculationActivity instance) {
    FuelCalculationActivityInjector.injectUserState(instance, interactorProvider.get());
    FuelCalculationActivityInjector.injectUser(instance, userProvider.get());
    FuelCalculationActivityInjector.injectAppStates(instance, appStatesProvider.get());
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    FuelCalculationActivityInjector.injectSettings(instance, navigator);
    return instance;
  }

  @Override
  public void inject(ServerActivity target) {
    injectServerActivity(target);
  }

  /**
   * The second method of FuelServerComponent; both public methods only forward to their private
   * injectors.
   */
  @Override
  public void injectFuelCalculation(FuelCalculationActivity fuelCalActivity) {
    injectFuelCalculationActivity(fuelCalActivity);
  }

  /**
   * Adapts the parent's getApiService to the l.a.a interface without storing the service.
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

  /**
   * Holds two optional modules and the required parent until build.
   */
  public static final class ServerFuelComponentBuilder {
    private ActivityModule2 commonModule;

    private ContextModule fuelServerModule;

    private AppComponent appComponent;

    private ServerFuelComponentBuilder() {
    }

    /**
     * Required; the argument is handed to g.a.d_2.b, stored, and the builder is returned for
     * chaining.
     */
    public ServerFuelComponentBuilder setAppComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Missing modules get new default instances kept in the builder. A missing parent throws
     * "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
     */
    public FuelServerComponent build() {
      if (commonModule == null) {
        this.commonModule = new ActivityModule2();
      }
      if (fuelServerModule == null) {
        this.fuelServerModule = new ContextModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServerFuelComponent(this);
    }

    /**
     * Optional; this ActivityModule2 supplies the user and the app states for both activities.
     */
    public ServerFuelComponentBuilder setCommonModule(
        ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.commonModule = builderInstance;
      return this;
    }

    /**
     * Optional; replaces the ContextModule used for the server request and presenter.
     */
    public ServerFuelComponentBuilder setFuelServerModule(
        ContextModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.fuelServerModule = builderInstance;
      return this;
    }
  }
}
