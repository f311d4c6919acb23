/*
 * Suspend operations to turn crash detection on or off for the device and to refresh settings,
 * plus a Flow of the current detection status.
 */
package com.talvario.mobilesdk.crash.api.settings;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus;

public interface CrashSettingsManager {
    Object enableDevice(boolean enabled, Continuation<? super Unit> continuation);

    Flow<CrashDetectionStatus> getCrashDetectionStatus();

    Object refresh(Continuation<? super Unit> continuation);
}
