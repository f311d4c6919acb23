/*
 * Builds OsScreenState snapshots from the owner's keyguard and power managers and sends them to a
 * flow collector, one per poll interval.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.OsScreenState
import app.sensor.PowerStateFlowSource

// Emits the keyguard and interactive state, then waits the poll interval, without end.
class ScreenStateLambda(
    private val owner: PowerStateFlowSource,
    private val pollIntervalMs: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<OsScreenState>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<OsScreenState>) {
        // The loop has no exit of its own; it ends only when the collecting coroutine is
        // cancelled, which emit and delay both observe.
        while (true) {
            val state = OsScreenState(
                owner.keyguardManager.isKeyguardLocked,
                owner.powerManager.isInteractive
            )
            collector.emit(state)
            // With pollIntervalMs = 1000, the first state arrives at once and the next ones about
            // a second apart; zero or less makes delay return immediately.
            delay(pollIntervalMs)
        }
    }
}
