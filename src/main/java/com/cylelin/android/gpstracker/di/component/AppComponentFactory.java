package com.cylelin.android.gpstracker.di.component;

import com.google.gson.Gson;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.di.module.ContextModule2;
import com.cylelin.android.gpstracker.di.module.NetworkModule4;
import com.cylelin.android.gpstracker.di.module.NetworkModule4_ProvideApiServiceFactory;
import com.cylelin.android.gpstracker.di.module.NetworkModule4_ProvideGsonFactory;
import com.cylelin.android.gpstracker.network.ApiService;

import e.d.c.f_2;

/**
 * The root component (what Dagger would name DaggerAppComponent): one application, session
 * interceptor, Gson event bus and ApiService for the whole app. Each is made on first use, so the
 * network stack is built after GPSTrackerApplication has set the server URL.
 */
public final class AppComponentFactory implements AppComponent {
  private ContextModule2 applicationModule;

  private l.a.a<ApplicationDataComponent> dataComponentProvider;

  private l.a.a<Gson> gsonProvider;

  private l.a.a<f_2> eventBusProvider;

  private l.a.a<ApiService> apiServiceProvider;

  private AppComponentFactory(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The ApiService provider reads the Gson and interceptor providers, so they come first.
   */
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.dataComponentProvider = g.a.a.a(ApplicationDataComponent::new);
    this.gsonProvider = g.a.a.a(NetworkModule4_ProvideGsonFactory.create(builder.networkModule));
    this.eventBusProvider = g.a.a.a(() -> new f_2(gsonProvider.get()));
    this.apiServiceProvider =
        g.a.a.a(NetworkModule4_ProvideApiServiceFactory.create(
            builder.networkModule, gsonProvider, dataComponentProvider));
  }

  @Override
  public GPSTrackerApplication getApplication() {
    return g.a.d_2.c(applicationModule.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public f_2 getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public ApplicationDataComponent getDataComponent() {
    return dataComponentProvider.get();
  }

  public static final class Builder {
    private ContextModule2 applicationModule;

    private NetworkModule4 networkModule;

    private Builder() {
    }

    public Builder applicationModule(ContextModule2 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.applicationModule = builderInstance;
      return this;
    }

    public Builder networkModule(NetworkModule4 builderInstance) {
      g.a.d_2.b(builderInstance);
      this.networkModule = builderInstance;
      return this;
    }

    /**
     * The application module has no default (it needs the application); without it this throws
     * IllegalStateException. An unset network module gets a default instance.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ContextModule2.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule4();
      }
      return new AppComponentFactory(this);
    }
  }
}
