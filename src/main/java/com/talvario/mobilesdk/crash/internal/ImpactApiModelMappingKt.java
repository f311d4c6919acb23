package com.talvario.mobilesdk.crash.internal;

import app.events.SensorEngineImpactData;
import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.crash.internal.network.impact.ImpactApiModel;

public final class ImpactApiModelMappingKt {
    /**
     * Copies the SensorEngineImpactData fields across, except that the second constructor argument is always
     * 0. The receiver is checked against null first.
     */
    public static final ImpactApiModel toImpactApiModel(SensorEngineImpactData impactData2) {
        Intrinsics.checkNotNullParameter(impactData2, "<this>");
        return new ImpactApiModel(impactData2.phoneImpactId, 0, impactData2.durationMillis, impactData2.filterEngineTimestamp, impactData2.phoneTimestamp, impactData2.planarMagnitude, impactData2.sequence, impactData2.ticks);
    }
}
