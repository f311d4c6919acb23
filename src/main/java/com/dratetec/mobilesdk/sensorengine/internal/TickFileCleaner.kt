package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import java.io.File
import app.sensor.LoggerFacade
import app.sensor.TickFilePurger
import kotlinx.coroutines.yield

/**
 * Deletes tick files that lie outside the range to keep.
 */
class TickFileCleaner(
    private val lowerBound: LongRange,
    private val upperBound: LongRange,
    private val tickFileManager: TickFilePurger,
    completion: Continuation<*>?,
) : suspend (List<File>) -> Unit {

    override suspend fun invoke(files: List<File>) {
        // The sequence is lazy, so each file is checked just before it is handled, not all of them
        // up front. FileAgeFilter matches the files inside the range, which are kept.
        for (file in files.asSequence().filterNot(FileAgeFilter(lowerBound, upperBound, tickFileManager))) {
            // Logged before deleting because lastModified is no longer meaningful once the file is
            // gone.
            LoggerFacade.instance.logInfo(tickFileManager.javaClass.simpleName, "Tick file outside range to keep. Deleting.", mapOf("lastModifiedTimestamp" to file.lastModified().toString()), null)
            // The boolean result is not checked, so a file that fails to delete is skipped without
            // a log entry.
            file.delete()
            // Let other coroutines run between deletions.
            yield()
        }
    }
}
