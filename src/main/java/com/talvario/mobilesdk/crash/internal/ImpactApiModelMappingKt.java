package com.talvario.mobilesdk.crash.internal;

import app.events.ImpactData2;
import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.internal.network.impact.ImpactApiModel;

public final class ImpactApiModelMappingKt {
    /**
     * Copies the ImpactData2 fields across, except that the second constructor argument is always
     * 0. The receiver is checked against null first.
     */
    public static final ImpactApiModel toImpactApiModel(ImpactData2 impactData2) {
        Intrinsics.checkNotNullParameter(impactData2, "<this>");
        return new ImpactApiModel(impactData2.phoneImpactId, 0, impactData2.durationMillis, impactData2.filterEngineTimestamp, impactData2.phoneTimestamp, impactData2.planarMagnitude, impactData2.sequence, impactData2.ticks);
    }
}
