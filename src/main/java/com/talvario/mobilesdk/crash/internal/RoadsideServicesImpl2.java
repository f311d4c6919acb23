/*
 * Holds one EmsService and one TowService, both fixed at construction, and returns them unchanged
 * from the RoadsideServices getters.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

public final class RoadsideServicesImpl2 implements RoadsideServices {
    private final EmsService emsService;
    private final TowService towService;

    public RoadsideServicesImpl2(EmsService emsService, TowService towService) {
        // A null argument throws with the parameter name in the message, before either field is
        // assigned, so a constructed instance never holds a null service.
        Intrinsics.checkNotNullParameter(emsService, "emsService");
        Intrinsics.checkNotNullParameter(towService, "towService");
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
