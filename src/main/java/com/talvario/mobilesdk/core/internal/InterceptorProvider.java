/*
 * Builds the CommonHeadersInterceptor for injection from the core configuration, the app info
 * manager, a custom version provider and a locale info provider. get reads the four providers in
 * that order on every call. createInterceptor hands them to HttpClientModule.Companion, which does
 * the actual construction, and a null result throws NullPointerException.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor;

import dagger.internal.Preconditions;

public final class InterceptorProvider implements Factory {

    /**
     * Must yield CmtCoreConfiguration, and the constructor's first argument lands here.
     */
    private final Provider configurationProvider;
    private final Provider appInfoManagerProvider;
    /**
     * Must yield CustomVersionProvider, which get casts to before the module call.
     */
    private final Provider customVersionProvider;
    private final Provider localeInfoProvider;

    /**
     * Arguments map by position to configuration, app info, custom version and locale providers,
     * and swapped arguments only fail later, when get casts.
     */
    public InterceptorProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.configurationProvider = provider;
        this.appInfoManagerProvider = provider2;
        this.customVersionProvider = provider3;
        this.localeInfoProvider = provider4;
    }

    public static InterceptorProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new InterceptorProvider(provider, provider2, provider3, provider4);
    }

    @Override
    public CommonHeadersInterceptor get() {
        return createInterceptor((CmtCoreConfiguration) this.configurationProvider.get(), (AppInfoManager) this.appInfoManagerProvider.get(), (CustomVersionProvider) this.customVersionProvider.get(), (LocaleInfoProvider) this.localeInfoProvider.get());
    }

    public static CommonHeadersInterceptor createInterceptor(CmtCoreConfiguration cmtCoreConfiguration, AppInfoManager appInfoManager, CustomVersionProvider customVersionProvider, LocaleInfoProvider localeInfoProvider) {
        CommonHeadersInterceptor interceptor = HttpClientModule.Companion.createInterceptor(cmtCoreConfiguration, appInfoManager, customVersionProvider, localeInfoProvider);
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }
}
