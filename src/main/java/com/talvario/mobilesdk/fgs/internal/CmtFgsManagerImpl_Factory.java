package com.talvario.mobilesdk.fgs.internal;

import factories.InstanceFactory;

import providers.InstanceProvider;

import com.talvario.mobilesdk.fgs.internal.controller.FgsController;

public final class CmtFgsManagerImpl_Factory implements InstanceFactory {
    private final InstanceProvider fgsControllerProvider;

    public CmtFgsManagerImpl_Factory(InstanceProvider provider) {
        this.fgsControllerProvider = provider;
    }

    public static CmtFgsManagerImpl_Factory create(InstanceProvider provider) {
        return new CmtFgsManagerImpl_Factory(provider);
    }

    public static CmtFgsManagerImpl newInstance(FgsController fgsController) {
        return new CmtFgsManagerImpl(fgsController);
    }

    @Override
    public CmtFgsManagerImpl get() {
        return newInstance((FgsController) this.fgsControllerProvider.get());
    }
}
