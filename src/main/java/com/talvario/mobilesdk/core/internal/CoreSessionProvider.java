package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

public final class CoreSessionProvider implements c_2 {
    private final a_2 repositoryProvider;
    private final a_2 appInfoManagerProvider;
    private final a_2 authManagerProvider;

    @Override
    public final CmtIdProviderAdapter get() {
        return create((AuthenticationManager) this.authManagerProvider.get(), (AppInfoManager) this.appInfoManagerProvider.get(), (AuthValidator) this.repositoryProvider.get());
    }

    /**
     * Arguments arrive as authentication manager, app info manager, validator, and get() passes
     * them to CmtIdProviderAdapter in that order.
     */
    public CoreSessionProvider(a_2 provider, a_2 provider2, a_2 provider3) {
        this.authManagerProvider = provider;
        this.appInfoManagerProvider = provider2;
        this.repositoryProvider = provider3;
    }

    public static CoreSessionProvider create(a_2 authManagerProvider, a_2 appInfoManagerProvider, a_2 repositoryProvider) {
        return new CoreSessionProvider(authManagerProvider, appInfoManagerProvider, repositoryProvider);
    }

    /**
     * Overloads the provider factory above; the argument types pick which create runs.
     */
    public static CmtIdProviderAdapter create(AuthenticationManager authManager, AppInfoManager appInfoManager, AuthValidator repository) {
        return new CmtIdProviderAdapter(authManager, appInfoManager, repository);
    }
}
