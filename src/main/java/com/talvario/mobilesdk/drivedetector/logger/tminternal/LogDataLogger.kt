package com.talvario.mobilesdk.drivedetector.logger.tminternal

/**
 * Receives every entry of the drive detector's log. Added through [DriveDetectorLog.addLogger].
 */
interface LogDataLogger {
    fun log(logData: LogData)
}
