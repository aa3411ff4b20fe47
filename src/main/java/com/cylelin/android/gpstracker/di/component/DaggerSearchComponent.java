/*
 * Puts a UserPresenter, the user, the app states and the parent's event bus into a
 * UserSearchActivity. The presenter comes from a chain of two generated factories over one
 * RepositoryModule: the presenter factory is created over the users-request provider, which is
 * created over an ApiServiceProvider that asks the parent AppComponent on each get(). The class
 * implements no component interface, so callers use it through its own inject method after build.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserSearchActivity;
import com.cylelin.android.gpstracker.UserSearchActivityInjector;
import com.cylelin.android.gpstracker.api2.UsersRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUserPresenterFactory;
import com.cylelin.android.gpstracker.di.module.RepositoryModule_ProvideUsersRequestFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.UserPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of UserSearchActivity from the AppComponent given to its builder; inject
 * sets them through UserSearchActivityInjector.
 */
public final class DaggerSearchComponent {
  /**
   * Passed to the users-request factory, and the only route to the parent's ApiService in this
   * component.
   */
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<UsersRequest> usersRequestProvider;

  private l.a.a<UserPresenter> userPresenterProvider;

  private AppComponent parentComponent;

  private DaggerSearchComponent(Builder builder) {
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
    // Both generated factories take the same repositoryModule, which is either set through
    // userCollectionModule or made by default in build.
    this.usersRequestProvider =
        g.a.a.a(RepositoryModule_ProvideUsersRequestFactory.create(
            builder.repositoryModule, apiServiceProvider));
    this.userPresenterProvider =
        g.a.a.a(RepositoryModule_ProvideUserPresenterFactory.create(
            builder.repositoryModule, usersRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  /**
   * The presenter's factory was created over usersRequestProvider, which was created over
   * apiServiceProvider, so the parent's ApiService is reached only through that chain.
   */
  private UserSearchActivity injectUserSearchActivity(UserSearchActivity instance) {
    UserSearchActivityInjector.injectUserPresenter(instance, userPresenterProvider.get());
    UserSearchActivityInjector.injectUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    // The parent's event bus goes in through injectSerializer, after the g.a.d_2.c call.
    UserSearchActivityInjector.injectSerializer(instance, eventBus);
    UserSearchActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  /**
   * Fills the target in place and returns nothing.
   */
  public void inject(UserSearchActivity target) {
    injectUserSearchActivity(target);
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
   * Setter names differ from the module types: userCollectionModule sets the RepositoryModule and
   * commonModule sets the ActivityModule2.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder userCollectionModule(RepositoryModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.repositoryModule = builderInstance;
      return this;
    }

    public Builder commonModule(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public DaggerSearchComponent build() {
      // A module passed to a setter is kept; only a field that is still null gets a new default
      // instance.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }
  }
}
