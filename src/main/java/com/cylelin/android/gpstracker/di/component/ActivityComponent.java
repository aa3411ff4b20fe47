package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupActivity;
import com.cylelin.android.gpstracker.GroupActivityInjector;
import com.cylelin.android.gpstracker.api2.GroupRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.GroupPresenterModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.GroupEditPresenter;

import e.d.c.f_2;

/**
 * Builds the group-edit dependencies of GroupActivity from the AppComponent given to its builder;
 * inject sets them through GroupActivityInjector.
 */
public final class ActivityComponent {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<GroupRequest> groupRequestProvider;

  private l.a.a<GroupEditPresenter> groupEditPresenterProvider;

  private AppComponent parentComponent;

  private ActivityComponent(Builder builder) {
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
    this.groupRequestProvider =
        g.a.a.a(() -> builder.groupPresenterModule.provideGroupRequest(apiServiceProvider.get()));
    this.groupEditPresenterProvider =
        g.a.a.a(() ->
            builder.groupPresenterModule.provideGroupEditPresenter(groupRequestProvider.get()));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private GroupActivity injectGroupActivity(GroupActivity instance) {
    GroupActivityInjector.setGroupData(instance, groupEditPresenterProvider.get());
    GroupActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    GroupActivityInjector.setApiClient(instance, eventBus);
    GroupActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  public void inject(GroupActivity target) {
    injectGroupActivity(target);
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

    private GroupPresenterModule groupPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder activityModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    public Builder groupPresenterModule(GroupPresenterModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.groupPresenterModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public ActivityComponent build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (groupPresenterModule == null) {
        this.groupPresenterModule = new GroupPresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
