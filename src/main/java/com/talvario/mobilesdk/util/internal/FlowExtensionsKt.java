package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Y_2;

import app.sensor.FlowUtils;
import app.sensor.SensorHelpers;

public final class FlowExtensionsKt {
    /**
     * Shares one upstream collection across all collectors within scope, so collectors do not each
     * restart the flow.
     */
    public static final <T> Flow shareFlowIn(Flow flow, CoroutineScope scope) {
        SensorHelpers.checkParameterNotNull(flow, "<this>");
        SensorHelpers.checkParameterNotNull(scope, "scope");
        return FlowUtils.asFlow(FlowUtils.shareIn(flow, scope, Y_2.a(), 1));
    }
}
