/*
 * Declares a tagged logging API with one method per level, from debug to wtf. Each method takes a
 * source, optional call-site details and an optional throwable.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal

interface Logger {
    val tag: String

    /**
     * Unlike DriveDetectorLogInterface's level methods, these take no separate message argument.
     */
    fun d(
        logSource: String,
        callSiteInfo: Map<String, String> = emptyMap(),
        throwable: Throwable? = null
    )

    fun i(
        logSource: String,
        callSiteInfo: Map<String, String> = emptyMap(),
        throwable: Throwable? = null
    )

    fun w(
        logSource: String,
        callSiteInfo: Map<String, String> = emptyMap(),
        throwable: Throwable? = null
    )

    fun e(
        logSource: String,
        callSiteInfo: Map<String, String> = emptyMap(),
        throwable: Throwable? = null
    )

    fun wtf(
        logSource: String,
        callSiteInfo: Map<String, String> = emptyMap(),
        throwable: Throwable? = null
    )
}
