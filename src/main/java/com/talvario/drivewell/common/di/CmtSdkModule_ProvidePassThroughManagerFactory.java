/*
 * Dagger factory for the PassThroughManager that CmtSdkModule builds from a Model and a Context,
 * each resolved through its own provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.sdk.Model;

import dagger.internal.Preconditions;

public final class CmtSdkModule_ProvidePassThroughManagerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider modelProvider;
    private final CmtSdkModule module;

    /**
     * Argument order matters: the first provider is for the Model and the second is for the
     * Context. Swapping them makes get fail with ClassCastException.
     */
    public CmtSdkModule_ProvidePassThroughManagerFactory(CmtSdkModule cmtSdkModule, Provider provider, Provider provider2) {
        this.module = cmtSdkModule;
        this.modelProvider = provider;
        this.contextProvider = provider2;
    }

    public static CmtSdkModule_ProvidePassThroughManagerFactory create(CmtSdkModule cmtSdkModule, Provider provider, Provider provider2) {
        return new CmtSdkModule_ProvidePassThroughManagerFactory(cmtSdkModule, provider, provider2);
    }

    /**
     * Static route for callers that already hold both inputs. A null manager from the module
     * throws here instead of being handed on.
     */
    public static PassThroughManager providePassThroughManager(CmtSdkModule cmtSdkModule, Model model, Context context) {
        PassThroughManager manager = cmtSdkModule.providePassThroughManager(model, context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public PassThroughManager get() {
        // Resolves the Model before the Context on every call, then delegates. No manager is
        // cached.
        return providePassThroughManager(this.module, (Model) this.modelProvider.get(), (Context) this.contextProvider.get());
    }
}
