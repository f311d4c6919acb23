/*
 * Dagger factory for the ContentResolver that ContextModule's companion obtains from a Context
 * supplied by its provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextModule_Companion_ProvideContentResolverFactory implements Factory {
    private final Provider contextProvider;

    public ContextModule_Companion_ProvideContentResolverFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static ContextModule_Companion_ProvideContentResolverFactory create(Provider provider) {
        return new ContextModule_Companion_ProvideContentResolverFactory(provider);
    }

    /**
     * The companion does the lookup, and this wrapper adds only the non-null check required of
     * provided values.
     */
    public static ContentResolver provideContentResolver(Context context) {
        ContentResolver resolver = ContextModule.Companion.provideContentResolver(context);
        Preconditions.checkNotNullFromProvides(resolver);
        return resolver;
    }

    @Override
    public ContentResolver get() {
        // Resolves and casts the Context on each call, and keeps no resolver of its own. A
        // provider that yields another type fails with ClassCastException.
        return provideContentResolver((Context) this.contextProvider.get());
    }
}
