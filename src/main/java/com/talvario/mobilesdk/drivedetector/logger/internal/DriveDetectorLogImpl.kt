/*
 * Routes log records to registered LogDataLogger instances and falls back to logcat while none is
 * registered. It keeps the last 128 records so that a logger added later first receives that
 * history. Each level method builds a LogData with the matching android.util.Log priority and a
 * timestamp from the injected clock, then hands it to dispatch. One lock guards both the replay
 * cache and the logger set. Delivery happens outside the lock, on a snapshot taken while it is
 * held.
 */
package com.talvario.mobilesdk.drivedetector.logger.internal

import android.util.Log
import com.talvario.mobilesdk.drivedetector.logger.tminternal.DriveDetectorLogInterface
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogData
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogDataLogger
import java.time.Clock
import java.time.ZonedDateTime
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class DriveDetectorLogImpl @JvmOverloads constructor(
    private val clock: Clock = Clock.systemUTC(),
) : DriveDetectorLogInterface {

    private val lock = ReentrantLock()

    /**
     * Replaced rather than mutated on each add, so a snapshot read under the lock stays valid to
     * iterate after release; adding an equal logger again changes nothing.
     */
    private var loggers: Set<LogDataLogger> = emptySet()

    override fun addLogger(logger: LogDataLogger) {
        val sent = lock.withLock {
            loggers = loggers + logger
            // The cache is copied under the lock so replay runs outside it. A record dispatched
            // concurrently may reach the new logger before the older replayed ones.
            replayCache.toList()
        }
        sent.forEach {
            logger.log(it)
        }
    }

    override fun d(
        logSource: String,
        message: String,
        callSiteInfo: Map<String, String>,
        throwable: Throwable?,
    ) = dispatch(
        LogData(
            Log.DEBUG,
            logSource,
            message,
            callSiteInfo,
            throwable,
            ZonedDateTime.now(clock)
        )
    )

    override fun i(
        logSource: String,
        message: String,
        callSiteInfo: Map<String, String>,
        throwable: Throwable?,
    ) = dispatch(
        LogData(
            Log.INFO,
            logSource,
            message,
            callSiteInfo,
            throwable,
            ZonedDateTime.now(clock)
        )
    )

    override fun w(
        logSource: String,
        message: String,
        callSiteInfo: Map<String, String>,
        throwable: Throwable?,
    ) = dispatch(
        LogData(
            Log.WARN,
            logSource,
            message,
            callSiteInfo,
            throwable,
            ZonedDateTime.now(clock)
        )
    )

    override fun e(
        logSource: String,
        message: String,
        callSiteInfo: Map<String, String>,
        throwable: Throwable?,
    ) = dispatch(
        LogData(
            Log.ERROR,
            logSource,
            message,
            callSiteInfo,
            throwable,
            ZonedDateTime.now(clock)
        )
    )

    override fun wtf(
        logSource: String,
        message: String,
        callSiteInfo: Map<String, String>,
        throwable: Throwable?,
    ) = dispatch(
        LogData(
            Log.ASSERT,
            logSource,
            message,
            callSiteInfo,
            throwable,
            ZonedDateTime.now(clock)
        )
    )

    /**
     * Oldest record first; initialized at construction, before any method can run.
     */
    private val replayCache: LinkedList<LogData> = LinkedList()

    private fun dispatch(logData: LogData) {
        // First keep the log for replay
        // Then grab the listeners
        // If there are no listeners, log to logcat
        // Else forward to the listeners
        val listeners = lock.withLock {
            // Once 128 records are held, the oldest is dropped before adding, so the size never
            // exceeds 128.
            if (replayCache.size >= REPLAY_CACHE_SIZE) {
                replayCache.removeFirst()
            }
            replayCache.add(logData)
            loggers
        }
        // Records sent to logcat here are still cached, so a logger added later receives them
        // again on replay.
        if (listeners.isEmpty()) {
            LogcatLogger.INSTANCE.log(logData)
        } else {
            listeners.forEach {
                it.log(logData)
            }
        }
    }

    companion object {
        private const val REPLAY_CACHE_SIZE = 128
    }
}
