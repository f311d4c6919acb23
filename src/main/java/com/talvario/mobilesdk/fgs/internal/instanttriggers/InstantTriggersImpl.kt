/*
 * Puts a geofence trigger and an activity-transition trigger behind one interface. Request and
 * cancel calls go to both triggers, and run() runs both of their loops at the same time. Each
 * broadcast that reaches onReceive becomes a Unit emitted on a shared flow, whatever the intent
 * holds.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers

import android.content.Intent

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence.InstantGeofence
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat.InstantUat

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

import java.util.concurrent.CancellationException

internal class InstantTriggersImpl(
    private val instantGeofence: InstantGeofence,
    private val instantUat: InstantUat,
) : InstantTriggers,
    InstantTriggerReceiver {

    private val log = logger("FGS.InstantTriggers")
    /**
     * With replay = 1, a collector that subscribes after an emission still receives the most
     * recent trigger.
     */
    override val instantTriggers = MutableSharedFlow<Unit>(replay = 1)

    override fun requestInstantTriggers() {
        instantGeofence.requestInstantGeofence()
        instantUat.requestInstantUat()
    }

    override suspend fun run() {
        // coroutineScope returns only once both launched jobs finish, and cancelling the caller
        // cancels both.
        coroutineScope {
            launch {
                try {
                    instantGeofence.run()
                } catch (e: Throwable) {
                    // Failures other than cancellation are caught and logged here. So one trigger
                    // failing does not cancel its sibling or the scope.
                    if (e !is CancellationException) {
                        log.e("Suppressed error", throwable = e)
                    }
                }
            }
            launch {
                try {
                    instantUat.run()
                } catch (e: Throwable) {
                    if (e !is CancellationException) {
                        log.e("Suppressed error", throwable = e)
                    }
                }
            }
        }
    }

    override fun onReceive(intent: Intent?) {
        // A null intent or missing action is logged as an empty string.
        log.d("onReceive", mapOf("intent" to intent?.action.orEmpty()))
        instantTriggers.tryEmit(Unit)
    }

    override fun cancelInstantTriggers() {
        instantGeofence.cancelInstantGeofence()
        instantUat.cancelInstantUat()
    }
}
