/*
 * Builds the object graph for ResetPasswordActivity from a common module, a ResetPasswordModule
 * and a required parent AppComponent. initialize chains the parent's ApiService into a
 * ResetPasswordRequest provider and that into a ResetPasswordPresenter provider. Injection then
 * passes the presenter, the parent's getEventBus value, the user and the app states to
 * ResetPasswordActivityInjector. A component exists only once build has confirmed the parent.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ResetPasswordActivity;
import com.cylelin.android.gpstracker.ResetPasswordActivityInjector;
import com.cylelin.android.gpstracker.api2.ResetPasswordRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.ResetPasswordModule;
import com.cylelin.android.gpstracker.di.module.ResetPasswordModule_ProvidePresenterFactory;
import com.cylelin.android.gpstracker.di.module.ResetPasswordModule_ProvideRequestFactory;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.ResetPasswordPresenter;
import e.d.c.f_2;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  /**
   * Comes from the common module, as does appStatesProvider; both are read only during injection.
   */
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  /**
   * Not passed through g.a.a.a; its get asks the parent each time.
   */
  private ApiServiceProvider apiServiceProvider;

  /**
   * Request provider from resetPasswordModule; interactorProvider's presenter factory is built on
   * it.
   */
  private l.a.a<ResetPasswordRequest> presenterProvider;

  private l.a.a<ResetPasswordPresenter> interactorProvider;

  private AppComponent parentComponent;

  /**
   * Private, so instances come only from ResetPasswordComponentBuilder.build.
   */
  private DaggerResetPasswordComponent(ResetPasswordComponentBuilder builder) {
    initialize(builder);
  }

  public static ResetPasswordComponentBuilder builder() {
    return new ResetPasswordComponentBuilder();
  }

  /**
   * apiServiceProvider must be set before presenterProvider, and presenterProvider before
   * interactorProvider, because each factory receives the field's current value; swapping lines
   * would pass null.
   */
  private void initialize(final ResetPasswordComponentBuilder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.commonModule));
    this.appStatesProvider =
        g.a.a.a(AppStatesModule.provideAppStates(builder.commonModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.presenterProvider =
        g.a.a.a(ResetPasswordModule_ProvideRequestFactory.create(
            builder.resetPasswordModule, apiServiceProvider));
    this.interactorProvider =
        g.a.a.a(ResetPasswordModule_ProvidePresenterFactory.create(
            builder.resetPasswordModule, presenterProvider));
    this.parentComponent = builder.appComponent;
  }

  /**
   * Unlike the other components, this one fetches the parent's value before injecting the user and
   * app states. Every call reads the providers again.
   */
  private ResetPasswordActivity injectResetPasswordActivity(
      ResetPasswordActivity instance) {
    ResetPasswordActivityInjector.injectResetPasswordPresenter(instance, interactorProvider.get());
    // Fetched from the parent on each injection rather than kept in a provider.
    f_2 navigator = parentComponent.getEventBus();
    g.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    ResetPasswordActivityInjector.injectSerializer(instance, navigator);
    ResetPasswordActivityInjector.injectUser(instance, userProvider.get());
    ResetPasswordActivityInjector.injectAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(ResetPasswordActivity target) {
    injectResetPasswordActivity(target);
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

  public static final class ResetPasswordComponentBuilder {
    private ActivityModule2 commonModule;

    /**
     * Null until set or defaulted in build; feeds both the request and presenter factories.
     */
    private ResetPasswordModule resetPasswordModule;

    private AppComponent appComponent;

    private ResetPasswordComponentBuilder() {
    }

    /**
     * Required before build; the argument is handed to g.a.d_2.b, stored, and the builder is
     * returned for chaining.
     */
    public ResetPasswordComponentBuilder setAppComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    /**
     * Unset modules are created and kept in the builder, so a second build reuses them. With no
     * parent set it throws "com.cylelin.android.gpstracker.di.component.AppComponent must be set".
     */
    public ResetPasswordComponent build() {
      if (commonModule == null) {
        this.commonModule = new ActivityModule2();
      }
      if (resetPasswordModule == null) {
        this.resetPasswordModule = new ResetPasswordModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    /**
     * Optional; replaces the ResetPasswordModule default.
     */
    public ResetPasswordComponentBuilder setResetPasswordModule(
        ResetPasswordModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.resetPasswordModule = builderInstance;
      return this;
    }

    /**
     * Optional; this ActivityModule2 feeds both the user and app-states providers.
     */
    public ResetPasswordComponentBuilder setCommonModule(
        ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.commonModule = builderInstance;
      return this;
    }
  }
}
