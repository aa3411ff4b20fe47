/*
 * Puts two driver presenters, the user, the app states and the parent's event bus into a
 * DriverCollectionActivity. initialize builds two presenter chains over one ApiServiceProvider:
 * alarmModule makes the drivers request and the list presenter, and driverRepositoryModule makes
 * the single-driver request and its presenter. ApiServiceProvider and the injection step both read
 * the parent AppComponent given to the builder, which build requires. After that, inject can be
 * called for each activity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DriverCollectionActivity;
import com.cylelin.android.gpstracker.DriverCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.DriverRequest;
import com.cylelin.android.gpstracker.api2.DriversRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AlarmFactory;
import com.cylelin.android.gpstracker.di.module.AlarmModule;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.DriverRepositoryModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DriverCollectionActivity from the AppComponent given to its builder;
 * inject sets them through DriverCollectionActivityInjector.
 */
public final class DriverComponentBuilder {
  /**
   * Feeds both request bindings, driversRequest and driverRequest, so both use the same parent
   * AppComponent.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DriversRequest> driversRequestProvider;

  private l.a.a<DriverListPresenter> driverListPresenterProvider;

  private l.a.a<DriverRequest> driverRequestProvider;

  private l.a.a<DriverPresenter> driverPresenterProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from Builder.build, after every module has a value and the
   * parent has been checked.
   */
  private DriverComponentBuilder(Builder builder) {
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
    // provideAlarmSource on alarmModule produces the DriversRequest; the lambda calls it with the
    // parent's ApiService when it is invoked.
    this.driversRequestProvider =
        g.a.a.a(() -> builder.alarmModule.provideAlarmSource(apiServiceProvider.get()));
    // AlarmFactory is created over the same alarmModule and driversRequestProvider, and it yields
    // the DriverListPresenter.
    this.driverListPresenterProvider =
        g.a.a.a(AlarmFactory.create(builder.alarmModule, driversRequestProvider));
    // The single-driver pair uses driverRepositoryModule through lambdas, each calling its module
    // method with the upstream provider's get().
    this.driverRequestProvider =
        g.a.a.a(() ->
            builder.driverRepositoryModule.provideDriverRequest(apiServiceProvider.get()));
    this.driverPresenterProvider =
        g.a.a.a(() ->
            builder.driverRepositoryModule.provideDriverPresenter(driverRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * driverListPresenterProvider feeds injectDriverPresenter and driverPresenterProvider feeds
   * injectDriverAssignmentPresenter; for example, the second get() calls provideDriverPresenter
   * with driverRequestProvider.get(), which calls provideDriverRequest with the parent's
   * ApiService.
   */
  private DriverCollectionActivity injectDriverCollectionActivity(
      DriverCollectionActivity instance) {
    DriverCollectionActivityInjector.injectDriverPresenter(
        instance, driverListPresenterProvider.get());
    DriverCollectionActivityInjector.injectDriverAssignmentPresenter(
        instance, driverPresenterProvider.get());
    DriverCollectionActivityInjector.injectUser(instance, userProvider.get());
    // The parent's event bus is handed to injectNavigator after the g.a.d_2.c call.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DriverCollectionActivityInjector.injectNavigator(instance, eventBus);
    DriverCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Fills the target in place and returns nothing, so the same built instance can inject several
   * activities.
   */
  public void inject(DriverCollectionActivity target) {
    injectDriverCollectionActivity(target);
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

  /**
   * Setters here use a set prefix, and setComponent is the one that stores the required
   * AppComponent.
   */
  public static final class Builder {
    private AlarmModule alarmModule;

    private DriverRepositoryModule driverRepositoryModule;

    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder setAlarmModule(AlarmModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.alarmModule = builderInstance;
      return this;
    }

    public Builder setDriverRepositoryModule(DriverRepositoryModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.driverRepositoryModule = builderInstance;
      return this;
    }

    public Builder setActivityModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DriverComponentBuilder build() {
      // Modules given through the setters are kept; each one still missing gets a fresh default
      // instance.
      if (alarmModule == null) {
        this.alarmModule = new AlarmModule();
      }
      if (driverRepositoryModule == null) {
        this.driverRepositoryModule = new DriverRepositoryModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads every module and the parent from this builder, so the defaults above
      // and the parent check must come first.
      return new DriverComponentBuilder(this);
    }
  }
}
