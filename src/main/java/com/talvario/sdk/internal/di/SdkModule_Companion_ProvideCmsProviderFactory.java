/*
 * Wraps SdkModule.Companion.provideCmsProvider as a factory. Since that method constructs with
 * new, every get yields a new CmsProvider built from the Context its provider returns.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.cms.CmsProvider;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideCmsProviderFactory implements Factory {
    private final Provider contextProvider;

    public SdkModule_Companion_ProvideCmsProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CmsProvider get() {
        // The Context is taken from its provider on each get, before the new CmsProvider is built.
        return provideCmsProvider((Context) contextProvider.get());
    }

    public static SdkModule_Companion_ProvideCmsProviderFactory create(Provider contextProvider) {
        return new SdkModule_Companion_ProvideCmsProviderFactory(contextProvider);
    }

    public static CmsProvider provideCmsProvider(Context context) {
        CmsProvider provider = SdkModule.companion.provideCmsProvider(context);
        // Throws NullPointerException if the companion returned null, so get never hands out null.
        Preconditions.checkNotNull(provider);
        return provider;
    }
}
