/*
 * Runs the drive-detection state machine, where each state's run returns the next StateChange,
 * which is sent back through a buffered channel as the next input. Before a change runs, the
 * channel's flow is checked for runaway bursts and replaced by a Suspended state while suspended
 * mode is on. It is then merged with suspended-mode-on events, and consecutive changes with the
 * same state and reason are dropped. collectLatest cancels a running state as soon as a newer
 * change arrives. runningState publishes whichever change last started, and run() stops the
 * machine at the first bad news and runs the resulting Dead state.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNews
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDelivery
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.util.tailTimeTracked
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class StateRunnerImpl(
    private val timeProvider: TimeProvider,
    private val stateFactory: StateFactory,
    private val badNewsDelivery: BadNewsDelivery,
    private val debugInfoSink: DebugInfoSink,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker,
    private val suspendedMode: SuspendedMode,
) : StateRunner {
    /**
     * Stays null until the first runState call, so state emits nothing before a state has started
     * and then replays the latest change to new collectors.
     */
    private val runningState = MutableStateFlow<StateChange?>(null)
    override val state: Flow<StateChange> = runningState.asStateFlow().filterNotNull()

    private fun Flow<StateChange>.applySuspendedMode(): Flow<StateChange> = this.map { stateChange ->
        stateChange.orSuspended()
    }

    private val log = logger("DD.StateRunner")

    private fun StateChange.asCallSite() = mapOf(
        "time" to this.time.toString(),
        "state" to this.state.name,
        "reason" to this.reason.name,
        "overlap" to this.overlap.toString()
    )

    /**
     * Only the first entry of each bad-news emission is used, and mapNotNull skips emissions whose
     * list is empty.
     */
    private fun badNewsStateChanges() = badNewsDelivery.badNews
        .mapNotNull { badNews -> badNews.firstOrNull()?.toStateChange() }

    private fun BadNews.getReason(): StateChangeReason = when (this) {
        // This when has no else branch, so each new BadNews case needs its own reason here.
        BadNews.LowBattery -> StateChangeReason.LowBattery
    }

    private suspend fun initialState(): StateChange {
        val now = timeProvider.now()
        // Suspends until the tracker emits once; a dirty flag starts in GpsBurst, otherwise Idle,
        // both with reason Init.
        val dirty = dirtyGeofenceTracker.isDirty().first()

        val state: State
        val stateChangeReason: StateChangeReason
        if (dirty) {
            state = State.GpsBurst
            stateChangeReason = StateChangeReason.Init
        } else {
            state = State.Idle
            stateChangeReason = StateChangeReason.Init
        }

        return StateChange(
            time = now,
            state = state,
            reason = stateChangeReason,
            overlap = Duration.ZERO
        )
    }

    suspend fun StateChange.orSuspended(): StateChange {
        // Refreshes before reading value so the check sees the current mode rather than a stale
        // one, and keeps the original time on the replacement.
        suspendedMode.refresh()
        return if (suspendedMode.isSuspended().value) {
            StateChange(
                time = time,
                state = State.Suspended,
                reason = StateChangeReason.SuspendedModeOn,
                overlap = Duration.ZERO
            )
        } else {
            this
        }
    }

    // State changes that follow each other too quickly lose their overlap.
    private fun Flow<StateChange>.preventRunaway() =
        this.tailTimeTracked(timeProvider, RUNAWAY_NUM_STATE_CHANGES)
            .map { timeTrackedStateChange ->
                if (timeTrackedStateChange.elapsed != null && timeTrackedStateChange.elapsed!! <= RUNAWAY_WINDOW) {
                    // Logged on every change that meets the window, so a sustained burst logs once
                    // per change.
                    log.w(
                        "Runaway state change",
                        mapOf("timeTrackedStateChange" to timeTrackedStateChange.toString())
                    )
                    timeTrackedStateChange.value.copy(overlap = Duration.ZERO)
                } else {
                    timeTrackedStateChange.value
                }
            }

    suspend fun StateChange.runState(): StateChange {
        log.i("Running state", this.asCallSite())
        debugInfoSink.addState(
            mapOf(
                "State" to this.state.name,
                "StateChangeReason" to this.reason.name
            )
        )
        debugInfoSink.pushEvent("${this.state.name} (${this.reason.name})")
        // Published before the state runs, so observers see the state while it is active rather
        // than after it returns.
        runningState.value = this
        // The returned change is the next transition, which runStateMachine sends back into the
        // channel.
        return stateFactory.createState(this).run()
    }

    private suspend fun runStateMachine() {
        val stateChanges = Channel<StateChange>(Channel.BUFFERED)
        // The seed is sent before collection starts; the buffered channel holds it, so this send
        // does not wait for a collector.
        stateChanges.send(initialState())

        // Suspended-mode events bypass the runaway check, and distinctUntilChanged keeps a
        // repeated state and reason from restarting the state already running.
        merge(
            suspendedModeStateChanges(),
            stateChanges.consumeAsFlow().preventRunaway().applySuspendedMode()
        )
            .distinctUntilChanged(::sameStateAndReason)
            .collectLatest { stateChange -> stateChanges.send(stateChange.runState()) }
    }

    private fun suspendedModeStateChanges() =
        suspendedMode.isSuspended()
            .onEach { isSuspended ->
                log.i(
                    "Suspended mode changed",
                    mapOf("isSuspended" to isSuspended.toString())
                )
            }
            .filter { isSuspended -> isSuspended }
            .map {
                // Only a true isSuspended produces a change, stamped with the current time;
                // leaving suspended mode emits nothing from this flow.
                StateChange(
                    time = timeProvider.now(),
                    state = State.Suspended,
                    reason = StateChangeReason.SuspendedModeOn,
                    overlap = Duration.ZERO
                )
            }


    private fun BadNews.toStateChange() =
        StateChange(
            time = timeProvider.now(),
            state = State.Dead,
            reason = getReason(),
            overlap = Duration.ZERO
        )

    // Runs the state machine until bad news arrives, then runs the resulting state.
    override suspend fun run() {
        // The scope waits for the launched machine, so run() returns only after the machine is
        // joined and the Dead state finishes.
        coroutineScope {
            val stateMachine = launch { runStateMachine() }
            val badNews = badNewsStateChanges().first()
            // Cancelling and joining first means the machine can no longer overwrite runningState
            // or run a state alongside the Dead state.
            stateMachine.cancelAndJoin()
            // The Dead state's returned change is ignored, so nothing runs after it.
            badNews.runState()
        }
    }

    companion object {
        /**
         * Passed to tailTimeTracked as the number of recent changes it tracks.
         */
        private const val RUNAWAY_NUM_STATE_CHANGES = 4
        /**
         * An elapsed value at or below this, for example 2 seconds, zeroes the overlap, while 4
         * seconds or a null elapsed leaves the change unchanged.
         */
        private val RUNAWAY_WINDOW = 3.seconds
    }
}
