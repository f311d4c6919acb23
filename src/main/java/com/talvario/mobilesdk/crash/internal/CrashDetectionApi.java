package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.h_2;
import U4.Unit;

/**
 * Switches device crash detection and exposes its status as a flow that refresh updates.
 */
public interface CrashDetectionApi {

    Object enableDevice(boolean enabled, Continuation<? super Unit> continuation);

    h_2 getCrashDetectionStatus();

    Object refresh(Continuation<? super Unit> continuation);
}
