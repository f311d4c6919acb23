/*
 * Produces a UserManager from the injected Context by delegating to
 * SdkModule.COMPANION.provideUserManager and null-checking the result. Nothing is cached, so each
 * get() triggers a fresh module call.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.UserManager;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideUserManagerFactory implements Factory<UserManager> {
    private final Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideUserManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserManager get() {
        return provideUserManager(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideUserManagerFactory create(Provider<Context> contextProvider) {
        return new SdkModule_Companion_ProvideUserManagerFactory(contextProvider);
    }

    public static UserManager provideUserManager(Context context) {
        UserManager manager = SdkModule.COMPANION.provideUserManager(context);
        // A null return from the module fails fast with a NullPointerException at this point.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
