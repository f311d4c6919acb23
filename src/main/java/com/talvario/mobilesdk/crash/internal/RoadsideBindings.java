/*
 * Declares which implementation class backs each roadside API interface. The four abstract methods
 * have no bodies; each parameter type states the concrete class bound to its return type.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

public abstract class RoadsideBindings {
    public abstract EmsService bindEmsService(EmsServiceImpl emsServiceImpl);

    public abstract RoadsideServiceManager bindRoadsideServiceManager(RoadsideServiceManagerImpl roadsideServiceManagerImpl);

    public abstract RoadsideServices bindRoadsideServices(RoadsideServicesImpl roadsideServicesImpl);

    public abstract TowService bindTowService(TowServiceImpl towServiceImpl);
}
