/*
 * Immutable record of one log call: priority level, source, message, call-site details, optional
 * throwable and timestamp.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal

import java.time.ZonedDateTime

data class LogData(
    val priority: Int,
    val logSource: String,
    val message: String,
    val callSiteInfo: Map<String, String>,
    val throwable: Throwable?,
    val time: ZonedDateTime,
)
