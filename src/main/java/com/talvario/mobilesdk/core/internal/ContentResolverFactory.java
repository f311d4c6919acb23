/*
 * Dagger factory that turns the Context from its provider into that context's ContentResolver
 * through ContextHelper; the static method serves callers that already hold a Context.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentResolverFactory implements Factory {
    private final Provider provider;

    public ContentResolverFactory(Provider provider) {
        this.provider = provider;
    }

    public static ContentResolverFactory create(Provider provider) {
        return new ContentResolverFactory(provider);
    }

    @Override
    public ContentResolver get() {
        // Resolves the provider on every call, so no resolver is cached here.
        return provideContentResolver((Context) this.provider.get());
    }

    public static ContentResolver provideContentResolver(Context context) {
        ContentResolver contentResolver = ContextHelper.INSTANCE.getContentResolver(context);
        // A null resolver stops here with Dagger's null check instead of entering the graph.
        Preconditions.checkNotNull(contentResolver);
        return contentResolver;
    }
}
