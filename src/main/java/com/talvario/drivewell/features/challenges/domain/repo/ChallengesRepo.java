package com.talvario.drivewell.features.challenges.domain.repo;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.k_2;

import app.work.state.f_2;

/**
 * Holds the challenge streams for the whole process. All state is static, so it outlives any one
 * screen until clearData runs.
 */
public final class ChallengesRepo {
    public static final int $stable;
    public static final ChallengesRepo INSTANCE = new ChallengesRepo();
    private static final MutableSharedFlow mActiveJoinedChallengesObj = k_2.b(1, 0, null, 6);
    private static final MutableSharedFlow mPastChallengesObj = k_2.b(1, 0, null, 6);
    private static final MutableSharedFlow mActiveJoinableChallengesObj = k_2.b(1, 0, null, 6);
    private static final MutableSharedFlow mFutureChallengesObj = k_2.b(1, 0, null, 6);
    private static final MutableSharedFlow selectedChallenge = k_2.b(1, 0, null, 6);
    private static final Channel selectTabIndex = f_2.a(0, null, null, 7);
    private static final MutableStateFlow forceFetchActiveJoinedData = k_2.c(null);
    private static final MutableStateFlow forceFetchActiveJoinableData = k_2.c(null);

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
        selectTabIndex.k(null);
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
