/*
 * Logs the filter engine's clock in epoch milliseconds. It wraps any exception from reading the
 * clock in a FilterEngineException after logging the exception's message.
 */
package com.talvario.sdk.internal.engine

import com.talvario.sdk.CLog
import com.talvario.sdk.internal.types.FilterEngineException

class FeTimeLoggerImpl(
    val filterEngineInterface: FilterEngineInterface
) : FeTimeLogger {

    override fun logCurrentTime() {
        try {
            // Integer division truncates, for example 5_123_456 microseconds becomes 5_123
            // milliseconds.
            CLog.i(
                TAG,
                "current filterengine clock time in epoch milliseconds ${filterEngineInterface.clockInMicros / 1_000L}"
            )
        } catch (e: Exception) {
            CLog.e(TAG, "exception thrown when trying to access filterengine clock: ${e.message}")
            throw FilterEngineException(e)
        }
    }

    companion object {
        private const val TAG = "FeTimeLogger"
    }
}
