/*
 * Builds the object graph for PointsTransactionActivity. A builder collects two modules and a
 * required parent AppComponent, initialize turns them into providers, and the inject method hands
 * their values to the activity through PointsTransactionActivityInjector. Data runs from the
 * parent's ApiService, through a PointsTransactionsRequest provider, into a
 * PointsTransactionPresenter provider. The parent is also kept so that every injection can fetch
 * its getEventBus value, which is why the parent must be set before build.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.PointsTransactionActivity;
import com.cylelin.android.gpstracker.PointsTransactionActivityInjector;
import com.cylelin.android.gpstracker.api2.PointsTransactionsRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.SettingsFactory;
import com.cylelin.android.gpstracker.di.module.SettingsModule;
import com.cylelin.android.gpstracker.di.module.SettingsSourceFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import e.d.c.f_2;

public final class DaggerPointsTransactionComponent implements PointsTransactionComponent {
  /**
   * Built from the common module, as is appStatesProvider; both are read only during injection.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Unlike the other providers this one is not passed through g.a.a.a, and its get asks the parent
   * every time.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Holds the request provider that interactorProvider's presenter factory is built on.
   */
  private l.a.a<PointsTransactionsRequest> presenterProvider;

  private l.a.a<PointsTransactionPresenter> interactorProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from PointsTransactionComponentBuilder.build, which has
   * already checked that appComponent is set.
   */
  private DaggerPointsTransactionComponent(PointsTransactionComponentBuilder builder) {
    initialize(builder);
  }

  public static PointsTransactionComponentBuilder builder() {
    return new PointsTransactionComponentBuilder();
  }

  /**
   * Order matters: apiServiceProvider must exist before presenterProvider, and presenterProvider
   * before interactorProvider, because each factory is handed the field as it stands at that
   * moment, and a line moved earlier would pass null.
   */
  private void initialize(final PointsTransactionComponentBuilder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.commonModule));
    this.appStatesProvider =
        g.a.a.a(AppStatesModule.provideAppStates(builder.commonModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider =
        g.a.a.a(SettingsSourceFactory.create(builder.pointsTransactionModule, apiServiceProvider));
    this.interactorProvider =
        g.a.a.a(SettingsFactory.create(builder.pointsTransactionModule, presenterProvider));
    this.parentComponent = builder.appComponent;
  }

  /**
   * Sets four members on the activity, one per injector call, reading the providers afresh on
   * every call.
   */
  private PointsTransactionActivity injectPointsTransactionActivity(
      PointsTransactionActivity instance) {
    PointsTransactionActivityInjector.setSettingsPresenter(instance, interactorProvider.get());
    PointsTransactionActivityInjector.setUser(instance, userProvider.get());
    // Fetched from the parent on each injection rather than held in a provider, then passed to
    // setSerializer.
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    PointsTransactionActivityInjector.setSerializer(instance, navigator);
    PointsTransactionActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(PointsTransactionActivity target) {
    injectPointsTransactionActivity(target);
  }

  /**
   * Adapts the parent's getApiService to the l.a.a interface; it keeps no copy of the service.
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

  public static final class PointsTransactionComponentBuilder {
    /**
     * Stays null until setCommonModule or build fills it.
     */
    private ActivityModule2 commonModule;

    private SettingsModule pointsTransactionModule;

    private AppComponent appComponent;

    private PointsTransactionComponentBuilder() {
    }

    /**
     * This is the only required input. The argument is handed to g.a.d_2.b before it is stored,
     * and the builder is returned for chaining.
     */
    public PointsTransactionComponentBuilder setAppComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Missing modules are created with no-argument constructors and stored back into the builder,
     * so a later build on the same builder reuses them. With no parent set it throws with the
     * message "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
     */
    public PointsTransactionComponent build() {
      if (commonModule == null) {
        this.commonModule = new ActivityModule2();
      }
      if (pointsTransactionModule == null) {
        this.pointsTransactionModule = new SettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPointsTransactionComponent(this);
    }

    /**
     * Optional; replaces the SettingsModule that build would otherwise create for the request and
     * presenter pair.
     */
    public PointsTransactionComponentBuilder setPointsTransactionModule(
        SettingsModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.pointsTransactionModule = builderInstance;
      return this;
    }

    /**
     * Optional; the one ActivityModule2 feeds both the user and app-states providers.
     */
    public PointsTransactionComponentBuilder setCommonModule(
        ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.commonModule = builderInstance;
      return this;
    }
  }
}
