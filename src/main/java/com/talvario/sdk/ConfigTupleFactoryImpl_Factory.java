/*
 * Dagger factory for ConfigTupleFactoryImpl. It holds one raw Provider per constructor dependency,
 * resolves all seven in get(), and passes them through newInstance in the constructor's parameter
 * order.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.types.Configuration;

public final class ConfigTupleFactoryImpl_Factory implements dagger.internal.Factory {
    private final Provider userManagerProvider;

    private final Provider configurationProvider;

    private final Provider spProvider;

    private final Provider persistedSpProvider;

    private final Provider internalConfigurationProvider;

    private final Provider cmsProviderProvider;
    private final Provider contextProvider;

    /**
     * The argument order must match ConfigTupleFactoryImpl's constructor, because get() forwards
     * each provider's value by position.
     */
    public ConfigTupleFactoryImpl_Factory(Provider userManagerProvider, Provider configurationProvider, Provider spProvider, Provider persistedSpProvider, Provider internalConfigurationProvider, Provider cmsProviderProvider, Provider contextProvider) {
        this.userManagerProvider = userManagerProvider;
        this.configurationProvider = configurationProvider;
        this.spProvider = spProvider;
        this.persistedSpProvider = persistedSpProvider;
        this.internalConfigurationProvider = internalConfigurationProvider;
        this.cmsProviderProvider = cmsProviderProvider;
        this.contextProvider = contextProvider;
    }

    public static ConfigTupleFactoryImpl_Factory create(Provider userManagerProvider, Provider configurationProvider, Provider spProvider, Provider persistedSpProvider, Provider internalConfigurationProvider, Provider cmsProviderProvider, Provider contextProvider) {
        return new ConfigTupleFactoryImpl_Factory(userManagerProvider, configurationProvider, spProvider, persistedSpProvider, internalConfigurationProvider, cmsProviderProvider, contextProvider);
    }

    /**
     * Builds the instance directly from dependencies that are already resolved, without using any
     * providers.
     */
    public static ConfigTupleFactoryImpl newInstance(UserManager userManager, Configuration configuration, SharedPreferences sp, SharedPreferences persistedSp, InternalConfiguration internalConfiguration, CmsProvider cmsProvider, Context context) {
        return new ConfigTupleFactoryImpl(userManager, configuration, sp, persistedSp, internalConfiguration, cmsProvider, context);
    }

    /**
     * Calls every provider's get() on each invocation and constructs a new ConfigTupleFactoryImpl
     * each time. The casts are unchecked because the providers are raw, so a wrongly typed binding
     * fails here with ClassCastException.
     */
    @Override
    public ConfigTupleFactoryImpl get() {
        return newInstance((UserManager) this.userManagerProvider.get(), (Configuration) this.configurationProvider.get(), (SharedPreferences) this.spProvider.get(), (SharedPreferences) this.persistedSpProvider.get(), (InternalConfiguration) this.internalConfigurationProvider.get(), (CmsProvider) this.cmsProviderProvider.get(), (Context) this.contextProvider.get());
    }
}
