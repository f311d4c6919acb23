/*
 * Dagger factory that builds a CmtFgsManagerImpl around an FgsController taken from its provider,
 * with static helpers for creating the factory or an instance directly.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;


import com.talvario.mobilesdk.fgs.internal.controller.FgsController;

public final class CmtFgsManagerImpl_Factory implements Factory<CmtFgsManagerImpl> {
    private final Provider fgsControllerProvider;

    public CmtFgsManagerImpl_Factory(Provider provider) {
        this.fgsControllerProvider = provider;
    }

    public static CmtFgsManagerImpl_Factory create(Provider provider) {
        return new CmtFgsManagerImpl_Factory(provider);
    }

    public static CmtFgsManagerImpl newInstance(FgsController fgsController) {
        return new CmtFgsManagerImpl(fgsController);
    }

    @Override
    public CmtFgsManagerImpl get() {
        // The raw Provider's result is cast here, so a provider of any other type fails with
        // ClassCastException.
        return newInstance((FgsController) this.fgsControllerProvider.get());
    }
}
