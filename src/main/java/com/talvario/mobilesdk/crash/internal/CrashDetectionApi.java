/*
 * Contract for crash detection: a Flow of CrashDetectionStatus to observe, plus suspending calls
 * that take an enabled flag or refresh.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus;

public interface CrashDetectionApi {

    Object enableDevice(boolean enabled, Continuation<? super Unit> continuation);

    Flow<CrashDetectionStatus> getCrashDetectionStatus();

    Object refresh(Continuation<? super Unit> continuation);
}
