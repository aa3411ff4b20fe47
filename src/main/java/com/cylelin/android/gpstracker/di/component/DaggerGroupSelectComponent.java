package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GroupSelectActivity;
import com.cylelin.android.gpstracker.GroupSelectActivityInjector;
import com.cylelin.android.gpstracker.di.module.ActivityModule2;
import com.cylelin.android.gpstracker.di.module.AppStatesModule;
import com.cylelin.android.gpstracker.di.module.UserModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.d.c.f_2;

/**
 * Builds the dependencies of GroupSelectActivity from the AppComponent given to its builder; inject
 * sets them through GroupSelectActivityInjector.
 */
public final class DaggerGroupSelectComponent implements GroupSelectComponent {
  private l.a.a<User> userProvider;

  private l.a.a<AppStates> appStatesProvider;

  private AppComponent parentComponent;

  private DaggerGroupSelectComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the one it reads, so this order must stay.
   */
  private void initialize(final Builder builder) {
    this.userProvider = g.a.a.a(UserModule.provideUser(builder.activityModule2));
    this.appStatesProvider = g.a.a.a(AppStatesModule.provideAppStates(builder.activityModule2));
    // Kept for the event bus, which is fetched from the parent at each injection.
    this.parentComponent = builder.appComponent;
  }

  private GroupSelectActivity injectGroupSelectActivity(GroupSelectActivity instance) {
    GroupSelectActivityInjector.setUser(instance, userProvider.get());
    f_2 eventBus = parentComponent.getEventBus();
    g.a.d_2.c(eventBus, "Cannot return null from a non-@Nullable component method");
    GroupSelectActivityInjector.setApiClient(instance, eventBus);
    GroupSelectActivityInjector.setAppStates(instance, appStatesProvider.get());
    return instance;
  }

  @Override
  public void inject(GroupSelectActivity target) {
    injectGroupSelectActivity(target);
  }

  public static final class Builder {
    private ActivityModule2 activityModule2;

    private AppComponent appComponent;

    private Builder() {
    }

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

    /**
     * Unset modules get a default instance; only the AppComponent is required, and without it this
     * throws IllegalStateException.
     */
    public GroupSelectComponent build() {
      if (activityModule2 == null) {
        this.activityModule2 = new ActivityModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupSelectComponent(this);
    }
  }
}
