package com.talvario.sdk.internal.engine

/**
 * Logs the filter engine's clock against the phone's.
 */
interface FeTimeLogger {
    fun logCurrentTime()
}
