package com.talvario.drivewell.features.crashAssist.data.service;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CrashFlowFragmentManager {
    /**
     * Carries the crash ID that starts triage; it may also emit null.
     */
    Flow crashIdAsFlowToStartTriage();

    Object endTriage(Continuation<? super r_2> continuation);

    Object startTriage(String crashId, Continuation<? super r_2> continuation);
}
