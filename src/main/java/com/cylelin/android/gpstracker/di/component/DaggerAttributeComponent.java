/*
 * Assembles what AttributeCollectionActivity needs from the parent AppComponent. initialize wires,
 * once per component, a chain from the parent's ApiService through an AttributesRequest to an
 * AttributesPresenter, plus a User and AppStates taken through ActivityModule2. inject then calls
 * get() on each provider and passes the value, together with the parent's event bus, to
 * AttributeCollectionActivityInjector. A component can only be made through Builder.build, which
 * needs an AppComponent and creates any module that was not passed.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.AttributeCollectionActivity;
import com.cylelin.android.gpstracker.AttributeCollectionActivityInjector;
import com.cylelin.android.gpstracker.api2.AttributesRequest;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.AttributesPresenterFactory;
import com.cylelin.android.gpstracker.di.module.AttributesRequestFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;

import e.d.c.f_2;

/**
 * Builds the dependencies of AttributeCollectionActivity from the AppComponent given to its
 * builder; inject sets them through AttributeCollectionActivityInjector.
 */
public final class DaggerAttributeComponent implements AttributeCollectionComponent {
  private ApiServiceProvider apiServiceProvider;

  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private l.a.a<AttributesRequest> attributesRequestProvider;

  private l.a.a<AttributesPresenter> attributesPresenterProvider;

  private AppComponent parentComponent;

  private DaggerAttributeComponent(Builder builder) {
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
    // The factory gets networkModule as it is now and the ApiService provider itself, not an
    // ApiService, so the parent is asked for one only through that provider's get().
    this.attributesRequestProvider =
        g.a.a.a(AttributesRequestFactory.a(builder.networkModule, apiServiceProvider));
    // The presenter's request comes from attributesRequestProvider, which makes the presenter the
    // end of the chain that starts at the parent's ApiService.
    this.attributesPresenterProvider =
        g.a.a.a(AttributesPresenterFactory.a(builder.networkModule, attributesRequestProvider));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private AttributeCollectionActivity injectAttributeCollectionActivity(
      AttributeCollectionActivity instance) {
    // Every get() happens inside inject, in this order, so if one throws, the setters that ran
    // before it have already changed the activity and the later ones never run.
    AttributeCollectionActivityInjector.setAttributeData(
        instance, attributesPresenterProvider.get());
    AttributeCollectionActivityInjector.setUser(instance, userProvider.get());
    // Unlike the ApiService, the event bus has no provider field, so parentComponent is read
    // directly here.
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    AttributeCollectionActivityInjector.setApiClient(instance, eventBus);
    AttributeCollectionActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(AttributeCollectionActivity target) {
    // The private method returns the same instance, but inject discards it and returns nothing.
    injectAttributeCollectionActivity(target);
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

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter passes the argument to g.a.d_2.b, stores it and returns this for chaining; a
     * second call replaces the first value, and build() reads the last one set.
     */
    public Builder appComponent(AppComponent builderInstance) {
      g.a.d_2.b(builderInstance);
      this.appComponent = builderInstance;
      return this;
    }

    public Builder activityModule2(ActivityModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.activityModule2 = builderInstance;
      return this;
    }

    public Builder networkModule(NetworkModule builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule = builderInstance;
      return this;
    }

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public AttributeCollectionComponent build() {
      // Defaults are filled in before the AppComponent check. A build() call that throws therefore
      // still leaves the new ActivityModule2 and NetworkModule on the Builder, and a retry after
      // appComponent(...) reuses them.
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAttributeComponent(this);
    }
  }
}
