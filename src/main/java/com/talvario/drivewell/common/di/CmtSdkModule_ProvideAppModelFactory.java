/*
 * Dagger factory that delegates to CmtSdkModule.provideAppModel, using a Context from its
 * provider.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.Model;

import dagger.internal.Preconditions;

public final class CmtSdkModule_ProvideAppModelFactory implements Factory {
    private final Provider contextProvider;
    private final CmtSdkModule module;

    public CmtSdkModule_ProvideAppModelFactory(CmtSdkModule cmtSdkModule, Provider provider) {
        this.module = cmtSdkModule;
        this.contextProvider = provider;
    }

    public static CmtSdkModule_ProvideAppModelFactory create(CmtSdkModule cmtSdkModule, Provider provider) {
        return new CmtSdkModule_ProvideAppModelFactory(cmtSdkModule, provider);
    }

    /**
     * Static entry point so that a caller holding a module instance and a Context can get the
     * Model without a factory. The null check turns a null result into an immediate exception.
     */
    public static Model provideAppModel(CmtSdkModule cmtSdkModule, Context context) {
        Model model = cmtSdkModule.provideAppModel(context);
        Preconditions.checkNotNullFromProvides(model);
        return model;
    }

    @Override
    public Model get() {
        // Asks the provider again on each call and builds a new AppModel through the module. No
        // instance is kept here.
        return provideAppModel(this.module, (Context) this.contextProvider.get());
    }
}
