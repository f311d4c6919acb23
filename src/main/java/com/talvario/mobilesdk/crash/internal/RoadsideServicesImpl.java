/*
 * Holds the EMS and tow service objects behind the RoadsideServices interface and returns the same
 * instances from its two getters. Both are required at construction.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

public final class RoadsideServicesImpl implements RoadsideServices {
    private final EmsService emsService;
    private final TowService towService;

    public RoadsideServicesImpl(EmsService emsService, TowService towService) {
        // checkNotNullParameter throws at construction time when a Java caller passes null, naming
        // the parameter, so neither getter can return null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emsService, "emsService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(towService, "towService");
        this.emsService = emsService;
        this.towService = towService;
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public final EmsService getEmsService() {
        return this.emsService;
    }

    @Override // com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
    public final TowService getTowService() {
        return this.towService;
    }
}
