/*
 * Implements the triage hand-off with one shared flow: startTriage emits a crash id, endTriage
 * emits null, and crashIdAsFlowToStartTriage returns that same flow typed as a plain Flow.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CrashFlowFragmentManagerImpl implements CrashFlowFragmentManager {
    public static final int $stable = 8;
    /**
     * Replay of one keeps the latest value, so a collector that subscribes after startTriage still
     * receives the id.
     */
    private final MutableSharedFlow _crashIdToStartTriage = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    @Override
    public Flow<String> crashIdAsFlowToStartTriage() {
        return this._crashIdToStartTriage;
    }

    @Override
    public Object endTriage(Continuation<? super Unit> continuation) {
        // Emitting null replaces the replayed id, so later collectors see null, not a stale id;
        // collectors must accept null despite Flow<String>.
        Object result = this._crashIdToStartTriage.emit(null, continuation);
        // The suspension marker is returned as is so the coroutine resumes later; any other result
        // means emit finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public Object startTriage(String crashId, Continuation<? super Unit> continuation) {
        Object result = this._crashIdToStartTriage.emit(crashId, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
