/*
 * Exposes crashes as a Flow of lists and a suspend refresh(); the Continuation parameter makes
 * refresh a Kotlin suspend call completing with Unit.
 */
package com.talvario.mobilesdk.crash.api.crashmanagement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash;

import java.util.List;

public interface CrashManager {
    Flow<List<Crash>> getCrashes();

    Object refresh(Continuation<? super Unit> continuation);
}
