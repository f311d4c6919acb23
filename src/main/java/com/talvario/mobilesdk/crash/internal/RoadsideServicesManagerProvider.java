/*
 * Dagger factory for InitAwaitRoadsideServiceManager. Each get reads a CrashEventHandler from
 * managerProvider and a RoadsideServices from servicesProvider and casts both. It then builds a
 * new manager through the static create, which other code can also call with ready instances.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoadsideServicesManagerProvider implements Factory {
    private final Provider managerProvider;
    private final Provider servicesProvider;

    public RoadsideServicesManagerProvider(Provider managerProvider, Provider servicesProvider) {
        this.managerProvider = managerProvider;
        this.servicesProvider = servicesProvider;
    }

    public static RoadsideServicesManagerProvider create(Provider managerProvider, Provider servicesProvider) {
        return new RoadsideServicesManagerProvider(managerProvider, servicesProvider);
    }

    public static InitAwaitRoadsideServiceManager create(CrashEventHandler manager, RoadsideServices services) {
        return new InitAwaitRoadsideServiceManager(manager, services);
    }

    @Override
    public InitAwaitRoadsideServiceManager get() {
        // If either provider yields another type, the cast throws ClassCastException.
        return create((CrashEventHandler) this.managerProvider.get(), (RoadsideServices) this.servicesProvider.get());
    }
}
