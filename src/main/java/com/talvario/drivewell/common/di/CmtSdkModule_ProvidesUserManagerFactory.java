/*
 * Dagger factory for the UserManager that CmtSdkModule provides, pulling the Context from its
 * provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.UserManager;

import dagger.internal.Preconditions;

public final class CmtSdkModule_ProvidesUserManagerFactory implements Factory {
    private final Provider contextProvider;
    private final CmtSdkModule module;

    /**
     * Holds the module instance so its non-static provider method can be called. The provider is
     * only read later, in get.
     */
    public CmtSdkModule_ProvidesUserManagerFactory(CmtSdkModule cmtSdkModule, Provider provider) {
        this.module = cmtSdkModule;
        this.contextProvider = provider;
    }

    public static CmtSdkModule_ProvidesUserManagerFactory create(CmtSdkModule cmtSdkModule, Provider provider) {
        return new CmtSdkModule_ProvidesUserManagerFactory(cmtSdkModule, provider);
    }

    public static UserManager providesUserManager(CmtSdkModule cmtSdkModule, Context context) {
        UserManager manager = cmtSdkModule.providesUserManager(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public UserManager get() {
        // Resolves a Context on each call and delegates. Whether the same UserManager comes back
        // rests on UserManager.get, not on this class.
        return providesUserManager(this.module, (Context) this.contextProvider.get());
    }
}
