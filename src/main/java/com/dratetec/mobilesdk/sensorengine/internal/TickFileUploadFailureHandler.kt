package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFileUploadTask
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/** Runs cleanup for a tick upload task once it is cancelled. */
internal class TickFileUploadFailureHandler(
    private val task: TickFileUploadTask,
) {
    /** Suspends until cancelled, then runs the cleanup in a non-cancellable context. */
    suspend operator fun invoke() {
        try {
            awaitCancellation()
        } finally {
            // NonCancellable lets cleanUp suspend even though the coroutine is already cancelled;
            // without it, its first suspension would throw.
            withContext(NonCancellable) {
                task.cleanUp()
            }
        }
    }
}
