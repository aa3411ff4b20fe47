/*
 * Adapts UtilsModule to Dagger's Factory for group requests: get() fetches an ApiService from the
 * provider and passes it to provideGroupsRequest.
 */
package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.api2.GroupsRequest;
import com.cylelin.android.gpstracker.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for GroupsRequest: UtilsModule.provideGroupsRequest over the ApiService from the
 * provider, a new one on each get().
 */
public final class UtilsModule_ProvideGroupsRequestFactory implements Factory<GroupsRequest> {
    private final UtilsModule module;
    private final Provider<ApiService> provider;

    public UtilsModule_ProvideGroupsRequestFactory(
            UtilsModule module, Provider<ApiService> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static creation method doing what the constructor does. Neither argument is checked for null
     * here.
     */
    public static UtilsModule_ProvideGroupsRequestFactory create(
            UtilsModule module, Provider<ApiService> provider) {
        return new UtilsModule_ProvideGroupsRequestFactory(module, provider);
    }

    @Override
    public GroupsRequest get() {
        // If provideGroupsRequest returned null, checkNotNull would throw a NullPointerException
        // with this message. The shown method returns a new GroupsRequest.
        return Preconditions.checkNotNull(module.provideGroupsRequest(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
