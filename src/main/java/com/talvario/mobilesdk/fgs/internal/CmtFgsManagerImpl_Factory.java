package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.InstanceFactory;


import com.talvario.mobilesdk.fgs.internal.controller.FgsController;

public final class CmtFgsManagerImpl_Factory implements InstanceFactory {
    private final InstanceFactory fgsControllerProvider;

    public CmtFgsManagerImpl_Factory(InstanceFactory provider) {
        this.fgsControllerProvider = provider;
    }

    public static CmtFgsManagerImpl_Factory create(InstanceFactory provider) {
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
