/*
 * Keeps app-wide challenge state in static flows shared by every user of the singleton. There is
 * one replay-1 shared flow per challenge list, one for the selected challenge, a rendezvous
 * channel for tab selection and two nullable state flows for forced refetches. Collectors get the
 * latest cached list when they subscribe. clearData resets all of them except selectedChallenge.
 */
package com.talvario.drivewell.features.challenges.domain.repo;

import com.talvario.drivewell.features.challenges.data.model.Challenge;
import java.util.List;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.channels.ChannelKt;

public final class ChallengesRepo {
    public static final int $stable;
    public static final ChallengesRepo INSTANCE = new ChallengesRepo();
    /**
     * Replay 1 with no extra buffer: a new collector gets the last list at once, and emit suspends
     * while a subscriber has not yet taken the previous value.
     */
    public static final MutableSharedFlow<List<Challenge>> mActiveJoinedChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<List<Challenge>> mPastChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<List<Challenge>> mActiveJoinableChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<List<Challenge>> mFutureChallengesObj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow<Challenge> selectedChallenge = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    /**
     * Capacity 0 makes this a rendezvous channel, where send suspends until a receiver takes the
     * index. The field is not final because clearData replaces it.
     */
    public static Channel<Integer> selectTabIndex = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * Starts at null, the same value clearData restores, so null means no refetch has been
     * requested.
     */
    public static final MutableStateFlow<Boolean> forceFetchActiveJoinedData = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<Boolean> forceFetchActiveJoinableData = StateFlowKt.MutableStateFlow(null);

    static {
        $stable = 8;
    }

    private ChallengesRepo() {
    }

    public final void clearData() {
        // resetReplayCache drops the cached list, so later collectors get nothing until the next
        // emit, while current collectors keep running.
        mActiveJoinedChallengesObj.resetReplayCache();
        mPastChallengesObj.resetReplayCache();
        mActiveJoinableChallengesObj.resetReplayCache();
        mFutureChallengesObj.resetReplayCache();
        // Cancelling ends every send and receive suspended on the old channel. A new channel is
        // created on the next line, so anyone still holding the old reference from
        // getSelectTabIndex gets no more values.
        selectTabIndex.cancel((java.util.concurrent.CancellationException) null);
        selectTabIndex = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        forceFetchActiveJoinedData.setValue(null);
        forceFetchActiveJoinableData.setValue(null);
    }

    public final MutableStateFlow<Boolean> getForceFetchActiveJoinableData() {
        return forceFetchActiveJoinableData;
    }

    public final MutableStateFlow<Boolean> getForceFetchActiveJoinedData() {
        return forceFetchActiveJoinedData;
    }

    public final MutableSharedFlow<List<Challenge>> getMActiveJoinableChallengesObj() {
        return mActiveJoinableChallengesObj;
    }

    public final MutableSharedFlow<List<Challenge>> getMActiveJoinedChallengesObj() {
        return mActiveJoinedChallengesObj;
    }

    public final MutableSharedFlow<List<Challenge>> getMFutureChallengesObj() {
        return mFutureChallengesObj;
    }

    public final MutableSharedFlow<List<Challenge>> getMPastChallengesObj() {
        return mPastChallengesObj;
    }

    public final Channel<Integer> getSelectTabIndex() {
        return selectTabIndex;
    }

    public final MutableSharedFlow<Challenge> getSelectedChallenge() {
        return selectedChallenge;
    }
}
