/*
 * Builds a new TagEnvImpl on each get() call, from a context it asks its provider for at that
 * moment.
 */
package com.talvario.sdk;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory building TagEnvImpl from the application context.
 */
public final class TagEnvImpl_Factory implements Factory<TagEnvImpl> {
    private final Provider<Context> context;

    public TagEnvImpl_Factory(Provider<Context> context) {
        this.context = context;
    }

    public static TagEnvImpl_Factory create(Provider<Context> context) {
        return new TagEnvImpl_Factory(context);
    }

    public static TagEnvImpl newInstance(Context context) {
        return new TagEnvImpl(context);
    }

    @Override
    public TagEnvImpl get() {
        // The provider is asked anew on every call and nothing is kept, so each get() returns a
        // separate TagEnvImpl.
        return newInstance(context.get());
    }
}
