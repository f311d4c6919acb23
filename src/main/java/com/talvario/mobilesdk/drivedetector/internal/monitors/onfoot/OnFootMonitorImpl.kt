/*
 * Turns a stream of mixed events into a running on-foot belief. Only activity events are kept, and
 * `tail`, given `numEvents` and `maxAge`, supplies lists of recent ones. `evaluate` maps each list
 * to a belief stamped with the newest event's time. The result is exposed as a `StateFlow` that
 * holds belief None at time zero until the first non-null evaluation.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.isOnFoot
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.OnFootBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.tail
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

internal class OnFootMonitorImpl(
    scope: CoroutineScope,
    events: Flow<*>,
    private val config: OnFootMonitor.Config
) : OnFootMonitor {

    /**
     * `Eagerly` starts collecting in `scope` as soon as the object is built, so the state stays
     * current even when no one is subscribed.
     */
    private val _isOnFoot =
        events.filterIsInstance<ActivityEvent>().tail(config.numEvents, config.maxAge).mapNotNull(::evaluate).stateIn(
            scope,
            SharingStarted.Eagerly,
            OnFootBeliefEvent(DdTime.ZERO, OnFootBelief.None)
        )

    override val isOnFoot: StateFlow<OnFootBeliefEvent> = _isOnFoot

    // On foot only once a full window of events is present and every one of them reports on-foot activity.
    fun evaluate(recent: List<ActivityEvent>): OnFootBeliefEvent? {
        // An empty list yields null, and `mapNotNull` drops it, so the state keeps its previous
        // belief.
        return if (recent.isEmpty()) null else
            OnFootBeliefEvent(
                recent.last().time,
                when {
                    // For example, with `numEvents` 3 and only two on-foot events, this gives None
                    // rather than OnFoot.
                    recent.size < config.numEvents -> OnFootBelief.None
                    recent.all { it.payload.isOnFoot() } -> OnFootBelief.OnFoot
                    else -> OnFootBelief.NotOnFoot
                }
            )
    }
}
