package com.talvario.mobilesdk.drivedetector.logger.tminternal

/**
 * Kotlin entry point to [LoggersKt.logger]: a logger for [tag] that writes through
 * [DriveDetectorLog].
 */
fun logger(tag: String): Logger = LoggersKt.logger(tag)
