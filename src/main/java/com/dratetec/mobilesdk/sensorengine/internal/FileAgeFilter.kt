/*
 * Matches a file whose modification time lies in lowerBound or whose name, read as seconds and
 * converted to milliseconds, lies in upperBound.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFilePurger
import java.io.File
import java.util.concurrent.TimeUnit

internal class FileAgeFilter(
    private val lowerBound: LongRange,
    private val upperBound: LongRange,
    private val timestampParser: TickFilePurger
) : Function1<File, Boolean> {
    /**
     * A file named 1700000000.log is checked as 1700000000000 ms; a name that is not a whole
     * number gives false.
     */
    override fun invoke(file: File): Boolean {
        val lastModified = file.lastModified()
        // otherwise the file name is read as a timestamp in seconds
        return lastModified in lowerBound ||
            file.nameWithoutExtension.toLongOrNull()
                ?.let { TimeUnit.SECONDS.toMillis(it) in upperBound }
                ?: false
    }
}
