package com.talvario.mobilesdk.drivedetector.logger.tminternal

/**
 * The core log that every tagged [Logger] writes through. Loggers added here receive each entry.
 */
interface DriveDetectorLogInterface {
    fun addLogger(logger: LogDataLogger)

    fun d(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)

    fun i(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)

    fun w(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)

    fun e(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)

    fun wtf(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
}
