package com.talvario.drivewell.features.challenges.domain.repo;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.work.state.f_2;

/**
 * Holds the challenge streams for the whole process. All state is static, so it outlives any one
 * screen until clearData runs.
 */
public final class ChallengesRepo {
    public static final int $stable;
    public static final ChallengesRepo INSTANCE = new ChallengesRepo();
    public static final MutableSharedFlow mActiveJoinedChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow mPastChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow mActiveJoinableChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow mFutureChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow selectedChallenge = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final Channel selectTabIndex = f_2.a(0, null, null, 7);
    public static final MutableStateFlow forceFetchActiveJoinedData = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow forceFetchActiveJoinableData = StateFlowKt.MutableStateFlow(null);

    static {
        $stable = 8;
    }

    private ChallengesRepo() {
    }

    /**
     * Resetting the replay caches means new collectors get no old challenge list until a fresh
     * value is emitted. selectedChallenge is not reset here and keeps its last value.
     */
    public final void clearData() {
        mActiveJoinedChallengesObj.resetReplayCache();
        mPastChallengesObj.resetReplayCache();
        mActiveJoinableChallengesObj.resetReplayCache();
        mFutureChallengesObj.resetReplayCache();
        selectTabIndex.cancel((java.util.concurrent.CancellationException) null);
        forceFetchActiveJoinedData.resetReplayCache();
        forceFetchActiveJoinableData.resetReplayCache();
    }

    public final MutableStateFlow getForceFetchActiveJoinableData() {
        return forceFetchActiveJoinableData;
    }

    public final MutableStateFlow getForceFetchActiveJoinedData() {
        return forceFetchActiveJoinedData;
    }

    /**
     * Each getter returns the mutable flow itself, so any caller can emit into it.
     */
    public final MutableSharedFlow getMActiveJoinableChallengesObj() {
        return mActiveJoinableChallengesObj;
    }

    public final MutableSharedFlow getMActiveJoinedChallengesObj() {
        return mActiveJoinedChallengesObj;
    }

    public final MutableSharedFlow getMFutureChallengesObj() {
        return mFutureChallengesObj;
    }

    public final MutableSharedFlow getMPastChallengesObj() {
        return mPastChallengesObj;
    }

    public final Channel getSelectTabIndex() {
        return selectTabIndex;
    }

    public final MutableSharedFlow getSelectedChallenge() {
        return selectedChallenge;
    }
}
