/*
 * Assembles the objects that DeviceChartActivity needs from one AppComponent. build() supplies
 * default modules and calls the constructor, which wires every provider once, and inject then
 * takes a value from each provider and hands it to DeviceChartActivityInjector. The bindings form
 * four request–presenter pairs: devices, groups, positions and reports. Every request provider
 * reads the shared ApiServiceProvider, and each presenter provider reads the request provider of
 * its own pair. The user and app states come from activityModule2, while the event bus is read
 * from the parent at each injection.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceChartActivity;
import com.cylelin.android.gpstracker.DeviceChartActivityInjector;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.PositionsRequest;
import com.cylelin.android.gpstracker.api2.ReportsRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePlaybackPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ActivityModule_ProvidePositionsRequestFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDeviceListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.ApiModule_ProvideDevicesRequestFactory;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.MapModule2;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportPresenterFactory;
import com.cylelin.android.gpstracker.di.module.MapModule2_ProvideReportsRequestFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupsRequestFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of DeviceChartActivity from the AppComponent given to its builder; inject
 * sets them through DeviceChartActivityInjector. The builder makes every module itself.
 */
public final class DaggerDeviceChartComponent {
  /**
   * Shared by all four request providers, so every request binding here takes its ApiService from
   * the parent AppComponent.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<DevicesRequest> devicesRequestProvider;

  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  private l.a.a<GroupsRequest> groupsRequestProvider;

  private l.a.a<GroupListPresenter> groupListPresenterProvider;

  private l.a.a<PositionsRequest> positionsRequestProvider;

  private l.a.a<PlaybackPresenter> playbackPresenterProvider;

  private l.a.a<ReportsRequest> reportsRequestProvider;

  private l.a.a<ReportPresenter> reportPresenterProvider;

  private AppComponent parentComponent;

  /**
   * Private, so build() is the only way to get an instance, and build() reaches this only after
   * appComponent has been checked.
   */
  private DaggerDeviceChartComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a fresh Builder with its own modules; components from separate builders share
   * only the AppComponent passed to both.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the one it reads, so this order must stay.
   */
  private void initialize(final Builder builder) {
    // Holds only the parent; the ApiService is fetched from it on each get().
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    // provideUser and provideAppStates run here, once, while the component is being built, both on
    // the same activityModule2.
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // The factory receives apiServiceProvider itself rather than an ApiService, and the presenter
    // factory below receives devicesRequestProvider in the same way.
    this.devicesRequestProvider =
        g.a.a.a(ApiModule_ProvideDevicesRequestFactory.create(
            builder.apiModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        g.a.a.a(ApiModule_ProvideDeviceListPresenterFactory.create(
            builder.apiModule, devicesRequestProvider));
    // Groups follow the same request-then-presenter pattern through utilsModule.
    this.groupsRequestProvider =
        g.a.a.a(UtilsModule_ProvideGroupsRequestFactory.create(
            builder.utilsModule, apiServiceProvider));
    this.groupListPresenterProvider =
        g.a.a.a(UtilsModule_ProvideGroupListPresenterFactory.create(
            builder.utilsModule, groupsRequestProvider));
    // Positions use activityModule, a separate module from the activityModule2 that supplies the
    // user and app states.
    this.positionsRequestProvider =
        g.a.a.a(ActivityModule_ProvidePositionsRequestFactory.create(
            builder.activityModule, apiServiceProvider));
    this.playbackPresenterProvider =
        g.a.a.a(ActivityModule_ProvidePlaybackPresenterFactory.create(
            builder.activityModule, positionsRequestProvider));
    this.reportsRequestProvider =
        g.a.a.a(MapModule2_ProvideReportsRequestFactory.create(
            builder.mapModule2, apiServiceProvider));
    this.reportPresenterProvider =
        g.a.a.a(MapModule2_ProvideReportPresenterFactory.create(
            builder.mapModule2, reportsRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * Fills the activity in a fixed order: the four presenters, then the user, the event bus and the
   * app states. Every get() happens on each call, so injecting two activities reads every provider
   * twice.
   */
  private DeviceChartActivity injectDeviceChartActivity(DeviceChartActivity instance) {
    DeviceChartActivityInjector.injectDeviceListPresenter(
        instance, deviceListPresenterProvider.get());
    DeviceChartActivityInjector.injectGroupListPresenter(
        instance, groupListPresenterProvider.get());
    DeviceChartActivityInjector.injectPlaybackPresenter(instance, playbackPresenterProvider.get());
    DeviceChartActivityInjector.injectReportPresenter(instance, reportPresenterProvider.get());
    DeviceChartActivityInjector.injectUser(instance, userProvider.get());
    // The event bus has no provider field; it is asked of parentComponent at each injection and
    // checked before being passed to injectSerializer.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    DeviceChartActivityInjector.injectSerializer(instance, eventBus);
    DeviceChartActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * The class declares no component interface, so callers hold DaggerDeviceChartComponent itself,
   * which is also the type build() returns.
   */
  public void inject(DeviceChartActivity target) {
    injectDeviceChartActivity(target);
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
      // Asked of the parent on every get(), so each caller receives whatever getApiService returns
      // at that moment.
      ApiService provided = appComponent.getApiService();
      g.a.d_2.c(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Only appComponent has a setter, so the five module fields stay null until build() fills them
   * with default instances.
   */
  public static final class Builder {
    private ActivityModule2 activityModule2;

    private ApiModule apiModule;

    private UtilsModule utilsModule;

    private ActivityModule activityModule;

    private MapModule2 mapModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A second call replaces the AppComponent stored by the first; build() uses the last one set.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerDeviceChartComponent build() {
      // The defaults are created before the appComponent test, so a builder that then throws has
      // still been given its modules.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (mapModule2 == null) {
        this.mapModule2 = new MapModule2();
      }
      // Example: builder().build() with no appComponent call throws with the message
      // "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the modules and appComponent from this builder; no lambda captures it
      // here, so the component keeps only the modules passed to factories and the AppComponent.
      return new DaggerDeviceChartComponent(this);
    }
  }
}
