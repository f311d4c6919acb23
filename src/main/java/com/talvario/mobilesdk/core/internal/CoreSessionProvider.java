/*
 * Builds a CmtIdProviderAdapter for injection from an authentication manager, an app info manager
 * and an AuthValidator. The constructor stores the three providers by position. On every call, get
 * reads them in auth manager, app info, validator order and builds a new adapter. Two static
 * create overloads share a name: the one taking Provider arguments returns this factory, and the
 * one taking the three objects returns the adapter.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class CoreSessionProvider implements Factory {
    /**
     * This provider must yield an AuthValidator, which is what get casts its result to.
     */
    private final Provider repositoryProvider;
    private final Provider appInfoManagerProvider;
    private final Provider authManagerProvider;

    @Override
    public final CmtIdProviderAdapter get() {
        return create((AuthenticationManager) this.authManagerProvider.get(), (AppInfoManager) this.appInfoManagerProvider.get(), (AuthValidator) this.repositoryProvider.get());
    }

    public CoreSessionProvider(Provider provider, Provider provider2, Provider provider3) {
        this.authManagerProvider = provider;
        this.appInfoManagerProvider = provider2;
        this.repositoryProvider = provider3;
    }

    public static CoreSessionProvider create(Provider authManagerProvider, Provider appInfoManagerProvider, Provider repositoryProvider) {
        return new CoreSessionProvider(authManagerProvider, appInfoManagerProvider, repositoryProvider);
    }

    public static CmtIdProviderAdapter create(AuthenticationManager authManager, AppInfoManager appInfoManager, AuthValidator repository) {
        return new CmtIdProviderAdapter(authManager, appInfoManager, repository);
    }
}
