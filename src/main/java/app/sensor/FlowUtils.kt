package app.sensor

import android.content.SharedPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The engine's helpers: periodic runs, delay clamping, the tick index preference and the engine
 * logger's calls with default arguments.
 */
open class FlowUtils {

    companion object {

        /** The retry delay, never above maxDelayMillis. */
        @JvmStatic
        fun clampDelay(delayMillis: Long, maxDelayMillis: Long): Long = delayMillis.coerceAtMost(maxDelayMillis)

        /**
         * Waits initialInterval ms, then runs block every intervalBetweenEmits ms until the calling
         * coroutine is cancelled.
         */
        @JvmStatic
        suspend fun runPeriodically(initialInterval: Long, intervalBetweenEmits: Long, block: suspend () -> Unit) {
            delay(initialInterval)
            while (kotlin.coroutines.coroutineContext.isActive) {
                block()
                delay(intervalBetweenEmits)
            }
        }

        /** Stores the session trip count that names the next tick file. */
        @JvmStatic
        fun setTickIndex(preferences: SharedPreferences, index: Int) {
            synchronized(app.prefs.LockHolder.instance) {
                preferences.edit().putInt("session_trip_count", index).apply()
            }
        }

        // ---- logging through the engine logger; a null map or throwable takes the default ----

        private fun facade(logger: Any?): LoggerFacade = logger as? LoggerFacade ?: LoggerFacade.instance

        private fun meta(metadata: Map<*, *>?): Map<*, *> = metadata ?: emptyMap<String, String>()

        @JvmStatic
        fun logDebug(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logDebug(tag, message, meta(metadata), null)

        @JvmStatic
        fun logInfo(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logInfo(tag, message, meta(metadata), null)

        @JvmStatic
        fun logWarning(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logWarning(tag, message, meta(metadata), throwable)

        @JvmStatic
        fun logError(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logError(tag, message, meta(metadata), throwable)
    }
}
