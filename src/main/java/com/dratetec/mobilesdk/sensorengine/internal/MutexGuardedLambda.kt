/*
 * Coroutine body that, holding the uploader's mutex, closes the tick file manager and then runs
 * ListHandler through it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFilesUploader
import kotlinx.coroutines.CoroutineScope

internal class MutexGuardedLambda(
    private val uploader: TickFilesUploader,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val mutex = uploader.mutex
        mutex.lock(null)
        try {
            uploader.tickFileManager.close()
            uploader.tickFileManager.execute(ListHandler(uploader, null))
        } finally {
            // Runs in finally so the lock is released even if close or execute throws.
            mutex.unlock(null)
        }
    }
}
