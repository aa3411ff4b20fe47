/*
 * Builds the object graph for ReportActivity from six modules plus a required parent AppComponent.
 * initialize creates five request-to-presenter chains, each starting from the same parent-backed
 * ApiService provider. injectReportActivity then passes the five presenters, a user, the app
 * states and the parent's getEventBus value to ReportActivityInjector. Each presenter factory
 * takes the request provider built just before it, so every pair must stay in that order.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ReportActivity;
import com.cylelin.android.gpstracker.ReportActivityInjector;
import com.cylelin.android.gpstracker.api2.DevicesRequest;
import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.api2.NotificationsRequest;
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
import com.cylelin.android.gpstracker.di.module.NetworkModule3;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule3_ProvideNotificationsRequestFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupListPresenterFactory;
import com.cylelin.android.gpstracker.di.module.UtilsModule_ProvideGroupsRequestFactory;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import e.d.c.f_2;

public final class DaggerReportComponent implements ReportComponent {
  /**
   * userProvider and appStatesProvider both come from the common module, not from any of the five
   * report modules.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Shared by all five request factories and not passed through g.a.a.a; each get asks the parent
   * again.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Holds the NotificationsRequest provider from reportModule, a NetworkModule3;
   * interactorProvider is the NotificationListPresenter provider built on it.
   */
  private l.a.a<NotificationsRequest> presenterProvider;

  private l.a.a<NotificationListPresenter> interactorProvider;

  /**
   * Device pair, built from reportPresenterModule, an ApiModule.
   */
  private l.a.a<DevicesRequest> deviceRequestProvider;

  private l.a.a<DeviceListPresenter> deviceListPresenterProvider;

  /**
   * Group pair, built from reportInteractorModule, a UtilsModule.
   */
  private l.a.a<GroupsRequest> groupsRequestProvider;

  private l.a.a<GroupListPresenter> groupListPresenterProvider;

  /**
   * Reports pair, built from reportFilterModule, a MapModule2.
   */
  private l.a.a<ReportsRequest> reportsRequestProvider;

  private l.a.a<ReportPresenter> reportPresenterProvider;

  /**
   * Positions and playback pair, built from reportUtilsModule, an ActivityModule.
   */
  private l.a.a<PositionsRequest> positionsRequestProvider;

  private l.a.a<PlaybackPresenter> playbackPresenterProvider;

  /**
   * Set last in initialize and read only during injection, to fetch the getEventBus value.
   */
  private AppComponent parentComponent;

  /**
   * Private, so instances come only from ReportComponentBuilder.build after its parent check.
   */
  private DaggerReportComponent(ReportComponentBuilder builder) {
    initialize(builder);
  }

  public static ReportComponentBuilder builder() {
    return new ReportComponentBuilder();
  }

  /**
   * apiServiceProvider must be set before any request factory runs, and each presenter line must
   * follow its request line. Each factory is handed the field's current value, so reordering would
   * hand it null.
   */
  private void initialize(final ReportComponentBuilder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.commonModule));
    this.appStatesProvider =
        g.a.a.a(AppStatesModule.provideAppStates(builder.commonModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationsRequestFactory.create(
            builder.reportModule, apiServiceProvider));
    this.interactorProvider =
        g.a.a.a(NetworkModule3_ProvideNotificationListPresenterFactory.create(
            builder.reportModule, presenterProvider));
    this.deviceRequestProvider =
        g.a.a.a(
            ApiModule_ProvideDevicesRequestFactory.create(
                builder.reportPresenterModule, apiServiceProvider));
    this.deviceListPresenterProvider =
        g.a.a.a(
            ApiModule_ProvideDeviceListPresenterFactory.create(
                builder.reportPresenterModule, deviceRequestProvider));
    this.groupsRequestProvider =
        g.a.a.a(UtilsModule_ProvideGroupsRequestFactory.create(
            builder.reportInteractorModule, apiServiceProvider));
    this.groupListPresenterProvider =
        g.a.a.a(UtilsModule_ProvideGroupListPresenterFactory.create(
            builder.reportInteractorModule, groupsRequestProvider));
    this.reportsRequestProvider =
        g.a.a.a(MapModule2_ProvideReportsRequestFactory.create(
            builder.reportFilterModule, apiServiceProvider));
    this.reportPresenterProvider =
        g.a.a.a(MapModule2_ProvideReportPresenterFactory.create(
            builder.reportFilterModule, reportsRequestProvider));
    this.positionsRequestProvider =
        g.a.a.a(ActivityModule_ProvidePositionsRequestFactory.create(
            builder.reportUtilsModule, apiServiceProvider));
    this.playbackPresenterProvider =
        g.a.a.a(ActivityModule_ProvidePlaybackPresenterFactory.create(
            builder.reportUtilsModule, positionsRequestProvider));
    this.parentComponent = builder.appComponent;
  }

  /**
   * Maps presenters to setters: notification list to setTripPresenter, device list to
   * setSearchPresenter, group list to setPagePresenter, report to setChartPresenter, and playback
   * to setReportGenerator. Each call reads every provider again.
   */
  private ReportActivity injectReportActivity(ReportActivity instance) {
    ReportActivityInjector.setTripPresenter(instance, interactorProvider.get());
    ReportActivityInjector.setSearchPresenter(instance, deviceListPresenterProvider.get());
    ReportActivityInjector.setPagePresenter(instance, groupListPresenterProvider.get());
    ReportActivityInjector.setChartPresenter(instance, reportPresenterProvider.get());
    ReportActivityInjector.setReportGenerator(instance, playbackPresenterProvider.get());
    ReportActivityInjector.setUser(instance, userProvider.get());
    // Asked of the parent on every injection rather than stored, then passed to setSerializer.
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    ReportActivityInjector.setSerializer(instance, navigator);
    ReportActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportActivity target) {
    injectReportActivity(target);
  }

  /**
   * Adapts the parent's getApiService to the l.a.a interface without keeping a copy.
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
   * Holds six optional module slots and one required parent. Each setter hands its argument to
   * g.a.d_2.b, stores it and returns the builder.
   */
  public static final class ReportComponentBuilder {
    private ActivityModule2 commonModule;

    private NetworkModule3 reportModule;

    private ApiModule reportPresenterModule;

    private UtilsModule reportInteractorModule;

    private MapModule2 reportFilterModule;

    private ActivityModule reportUtilsModule;

    private AppComponent appComponent;

    private ReportComponentBuilder() {
    }

    public ReportComponentBuilder setAppComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Each unset module is created with its no-argument constructor and stored, so repeated builds
     * share the same modules. A missing parent throws with the message
     * "com.cylelin.android.gpstracker.di.component.AppComponent must be set", after the defaults
     * have already been filled in.
     */
    public ReportComponent build() {
      if (commonModule == null) {
        this.commonModule = new ActivityModule2();
      }
      if (reportModule == null) {
        this.reportModule = new NetworkModule3();
      }
      if (reportPresenterModule == null) {
        this.reportPresenterModule = new ApiModule();
      }
      if (reportInteractorModule == null) {
        this.reportInteractorModule = new UtilsModule();
      }
      if (reportFilterModule == null) {
        this.reportFilterModule = new MapModule2();
      }
      if (reportUtilsModule == null) {
        this.reportUtilsModule = new ActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReportComponent(this);
    }

    /**
     * Replaces the default ApiModule used for the device request and presenter pair.
     */
    public ReportComponentBuilder setReportPresenterModule(
        ApiModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportPresenterModule = builderInstance;
      return this;
    }

    /**
     * Replaces the default UtilsModule used for the group request and presenter pair.
     */
    public ReportComponentBuilder setReportInteractorModule(
        UtilsModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportInteractorModule = builderInstance;
      return this;
    }

    /**
     * Replaces the default NetworkModule3 used for the notification request and presenter pair.
     */
    public ReportComponentBuilder setReportModule(NetworkModule3 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportModule = builderInstance;
      return this;
    }

    /**
     * Replaces the default ActivityModule used for the positions request and playback presenter
     * pair.
     */
    public ReportComponentBuilder setReportUtilsModule(ActivityModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportUtilsModule = builderInstance;
      return this;
    }

    /**
     * Replaces the ActivityModule2 that supplies both the user and the app states.
     */
    public ReportComponentBuilder setCommonModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.commonModule = builderInstance;
      return this;
    }

    /**
     * Replaces the default MapModule2 used for the reports request and presenter pair.
     */
    public ReportComponentBuilder setReportFilterModule(MapModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.reportFilterModule = builderInstance;
      return this;
    }
  }
}
