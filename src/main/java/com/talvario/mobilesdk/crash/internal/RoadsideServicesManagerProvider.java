package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;

import F4.c_2;
import T4.a_2;

/**
 * Every get() builds a new InitAwaitRoadsideServiceManager. Both providers are resolved per call,
 * so any sharing of the handler or services depends on those providers alone.
 */
public final class RoadsideServicesManagerProvider implements c_2 {
    private final a_2 managerProvider;
    private final a_2 servicesProvider;

    public RoadsideServicesManagerProvider(a_2 managerProvider, a_2 servicesProvider) {
        this.managerProvider = managerProvider;
        this.servicesProvider = servicesProvider;
    }

    public static RoadsideServicesManagerProvider create(a_2 managerProvider, a_2 servicesProvider) {
        return new RoadsideServicesManagerProvider(managerProvider, servicesProvider);
    }

    public static InitAwaitRoadsideServiceManager create(CrashEventHandler manager, RoadsideServices services) {
        return new InitAwaitRoadsideServiceManager(manager, services);
    }

    @Override
    public InitAwaitRoadsideServiceManager get() {
        return create((CrashEventHandler) this.managerProvider.get(), (RoadsideServices) this.servicesProvider.get());
    }
}
