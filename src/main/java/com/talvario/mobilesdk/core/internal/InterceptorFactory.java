/*
 * Dagger factory for CommonHeadersInterceptor, fed by four providers: configuration, app info,
 * custom version and locale info. get resolves all four on every call and builds a new interceptor
 * from them. The static createInterceptor does the same from values the caller has already
 * resolved.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

import javax.inject.Provider;

public final class InterceptorFactory implements Factory {
    private final Provider appInfoProvider;
    private final Provider configurationProvider;
    private final Provider customVersionProvider;
    private final Provider localeInfoProvider;

    /**
     * Parameter order is configuration, app info, custom version, locale, which differs from the
     * field order. create and createInterceptor use the same order. Two swapped providers still
     * compile, but then fail at the casts in get.
     */
    public InterceptorFactory(Provider configurationProvider, Provider appInfoProvider, Provider customVersionProvider, Provider localeInfoProvider) {
        this.configurationProvider = configurationProvider;
        this.appInfoProvider = appInfoProvider;
        this.customVersionProvider = customVersionProvider;
        this.localeInfoProvider = localeInfoProvider;
    }

    public static InterceptorFactory create(Provider configurationProvider, Provider appInfoProvider, Provider customVersionProvider, Provider localeInfoProvider) {
        return new InterceptorFactory(configurationProvider, appInfoProvider, customVersionProvider, localeInfoProvider);
    }

    @Override
    public com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor get() {
        // The casts are unchecked at compile time, so a provider of the wrong type surfaces as a
        // ClassCastException here.
        return createInterceptor((CmtCoreConfiguration) this.configurationProvider.get(), (AppInfoManager) this.appInfoProvider.get(), (CustomVersionProvider) this.customVersionProvider.get(), (LocaleInfoProvider) this.localeInfoProvider.get());
    }

    public static com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor createInterceptor(CmtCoreConfiguration cmtCoreConfiguration, AppInfoManager appInfoManager, CustomVersionProvider customVersionProvider, LocaleInfoProvider localeInfoProvider) {
        return new com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor(cmtCoreConfiguration, appInfoManager, customVersionProvider, localeInfoProvider);
    }
}
