/*
 * Turns a flow into a shared flow that starts collecting in the given scope at once and replays
 * the latest value to each new collector. Collection stops only when the scope is cancelled.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlin.jvm.internal.Intrinsics;

public final class FlowExtensionsKt {
    public static final <T> Flow shareFlowIn(Flow flow, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        Intrinsics.checkNotNullParameter(scope, "scope");
        return FlowKt.shareIn(flow, scope, SharingStarted.Companion.getEagerly(), 1);
    }
}
