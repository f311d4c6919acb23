package com.talvario.sdk.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.sdk.UserManager;

import app.work.state.f_2;

/**
 * Builds a UserManager from the Context alone. Each get() fetches the Context again and calls
 * SdkModule.COMPANION again.
 */
public final class SdkModule_Companion_ProvideUserManagerFactory implements c_2<UserManager> {
    private final a_2<Context> contextProvider;

    public SdkModule_Companion_ProvideUserManagerFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserManager get() {
        return provideUserManager(this.contextProvider.get());
    }

    public static SdkModule_Companion_ProvideUserManagerFactory create(a_2<Context> contextProvider) {
        return new SdkModule_Companion_ProvideUserManagerFactory(contextProvider);
    }

    /**
     * Follows the same path as get() and can be used without a factory instance.
     */
    public static UserManager provideUserManager(Context context) {
        UserManager manager = SdkModule.COMPANION.provideUserManager(context);
        f_2.y(manager);
        return manager;
    }
}
