/*
 * Turns a stream of drive-detector states into trip start and stop calls on a manager that is
 * created only when needed. run collects the state flow, keeping only changes in whether the state
 * should record, and passes each one to handleState. handleState either reuses or creates a
 * manager and starts a trip, or stops the trip and destroys the manager. The manager field is
 * shared state, written under the mutex. Stop and teardown run non-cancellably, so a cancelled
 * collection still releases the manager before run rethrows the cancellation.
 */
package com.talvario.sdk.internal.udd.dd

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.sdk.CLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TelematicsManagerCoordinatorImpl(
    private val factory: TelematicsManagerAccessor.Factory,
    private val driveDetector: DriveDetector,
) : TelematicsManagerCoordinator {
    companion object {
        const val TAG = "TelematicsManagerCoordinator"
    }

    interface TelematicsManagerAccessor {
        suspend fun startTrip(reason: String)
        suspend fun stopTrip(reason: String)
        suspend fun onDestroy()

        interface Factory {
            fun create(): TelematicsManagerAccessor
        }
    }

    private var manager: TelematicsManagerAccessor? = null
    private val mutex = Mutex()

    /**
     * Driving and Movement are the recording states; every other state, including other On
     * variants, is not.
     */
    private fun DriveDetector.State.shouldRecord() =
        this is DriveDetector.State.On.Driving || this is DriveDetector.State.On.Movement

    /**
     * Returns the destroyed manager, or null when none existed; clearing the field lets a later
     * recording state create a fresh one.
     */
    private suspend fun doDestroyManager(): TelematicsManagerAccessor? =
        mutex.withLock {
            manager?.also {
                CLog.i(TAG, "Destroying manager.")
                it.onDestroy()
                manager = null
            }
        }

    /**
     * Creates or reuses the manager and starts a trip when the state should record;
     * otherwise stops the trip on the current manager and destroys it.
     */
    private suspend fun handleState(state: DriveDetector.State) {
        val reason = (state as? DriveDetector.State.On)?.reason ?: "unknown"
        val prefixedReason = "udd_$reason"
        // Snapshot of the manager, read before taking the lock.
        val currentManager = manager
        val nextShouldRecord = state.shouldRecord()

        CLog.i(
            TAG,
            "State change. ShouldRecord:$nextShouldRecord Reason:$reason PreviousManagerExists:${currentManager != null}",
        )

        if (!nextShouldRecord) {
            withContext(NonCancellable) {
                currentManager?.stopTrip(prefixedReason)
                doDestroyManager()
            }
            return
        }

        val nextManager =
            mutex.withLock {
                currentManager?.also {
                    CLog.i(TAG, "Reusing existing manager.")
                } ?: run {
                    CLog.i(TAG, "Creating new manager.")
                    factory.create().also { manager = it }
                }
            }

        CLog.i(TAG, "Starting trip.")
        nextManager.startTrip(prefixedReason)
    }

    override suspend fun run() {
        CLog.i(TAG, "Running.")
        try {
            // Because of this filter, consecutive recording states such as Driving then Movement
            // reach handleState only once, so startTrip runs once for both.
            driveDetector.state.distinctUntilChangedBy { it.shouldRecord() }.collect { state ->
                handleState(state)
            }
        } catch (e: CancellationException) {
            CLog.i(TAG, "Cancelled.")
            withContext(NonCancellable) {
                doDestroyManager()
            }
            throw e
        }
    }
}
