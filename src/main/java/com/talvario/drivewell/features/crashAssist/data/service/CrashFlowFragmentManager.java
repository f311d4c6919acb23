/*
 * Declares the triage hand-off: a Flow of crash ids to start triage, plus suspending calls to
 * start triage for an id or end it.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CrashFlowFragmentManager {
    Flow<String> crashIdAsFlowToStartTriage();

    Object endTriage(Continuation<? super Unit> continuation);

    Object startTriage(String crashId, Continuation<? super Unit> continuation);
}
