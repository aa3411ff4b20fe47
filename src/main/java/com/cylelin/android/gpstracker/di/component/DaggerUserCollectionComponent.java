/*
 * Builds the object graph for UserCollectionActivity from a common module, a RepositoryModule and
 * a required parent AppComponent. initialize chains the parent's ApiService into a UsersRequest
 * provider and that into a UserPresenter provider. Injection passes the presenter, the user, the
 * parent's getEventBus value and the app states to UserCollectionActivityInjector. Instances exist
 * only after build has checked the parent.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.UserCollectionActivity;
import com.cylelin.android.gpstracker.UserCollectionActivityInjector;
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

public final class DaggerUserCollectionComponent implements UserCollectionComponent {
  /**
   * From the common module, like appStatesProvider; both are read only during injection.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Not passed through g.a.a.a; each get goes back to the parent.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * UsersRequest provider from userCollectionModule, on which interactorProvider's presenter
   * factory is built.
   */
  private l.a.a<UsersRequest> presenterProvider;

  private l.a.a<UserPresenter> interactorProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from UserCollectionComponentBuilder.build.
   */
  private DaggerUserCollectionComponent(UserCollectionComponentBuilder builder) {
    initialize(builder);
  }

  public static UserCollectionComponentBuilder builder() {
    return new UserCollectionComponentBuilder();
  }

  /**
   * Keep this order: apiServiceProvider before presenterProvider, and presenterProvider before
   * interactorProvider, since each factory is handed the field's current value and an earlier line
   * would pass null.
   */
  private void initialize(final UserCollectionComponentBuilder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.commonModule));
    this.appStatesProvider =
        g.a.a.a(AppStatesModule.provideAppStates(builder.commonModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider =
        g.a.a.a(RepositoryModule_ProvideUsersRequestFactory.create(
            builder.userCollectionModule, apiServiceProvider));
    this.interactorProvider =
        g.a.a.a(RepositoryModule_ProvideUserPresenterFactory.create(
            builder.userCollectionModule, presenterProvider));
    this.parentComponent = builder.appComponent;
  }

  /**
   * Sets four members on the activity; every call reads the providers again and asks the parent
   * anew.
   */
  private UserCollectionActivity injectUserCollectionActivity(UserCollectionActivity instance) {
    UserCollectionActivityInjector.injectUserPresenter(instance, interactorProvider.get());
    UserCollectionActivityInjector.injectUser(instance, userProvider.get());
    // Taken from the parent on each injection instead of a provider, then passed to
    // injectSerializer.
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    UserCollectionActivityInjector.injectSerializer(instance, navigator);
    UserCollectionActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(UserCollectionActivity target) {
    injectUserCollectionActivity(target);
  }

  /**
   * Adapts getApiService to the l.a.a interface, holding only the parent.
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

  public static final class UserCollectionComponentBuilder {
    private ActivityModule2 commonModule;

    private RepositoryModule userCollectionModule;

    private AppComponent appComponent;

    private UserCollectionComponentBuilder() {
    }

    /**
     * Required; the argument goes to g.a.d_2.b, is stored, and the builder is returned for
     * chaining.
     */
    public UserCollectionComponentBuilder setAppComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Unset modules are created and stored, so later builds reuse them. With no parent set it
     * throws "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
     */
    public UserCollectionComponent build() {
      if (commonModule == null) {
        this.commonModule = new ActivityModule2();
      }
      if (userCollectionModule == null) {
        this.userCollectionModule = new RepositoryModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserCollectionComponent(this);
    }

    /**
     * Optional; this ActivityModule2 supplies both the user and the app states.
     */
    public UserCollectionComponentBuilder setCommonModule(
        ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.commonModule = builderInstance;
      return this;
    }

    /**
     * Optional; replaces the RepositoryModule used for the users request and presenter.
     */
    public UserCollectionComponentBuilder setUserCollectionModule(
        RepositoryModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.userCollectionModule = builderInstance;
      return this;
    }
  }
}
