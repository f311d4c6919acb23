/*
 * Starts foreground services only when the app's state allows it; otherwise it queues the intent
 * and asks foregroundServiceUnblocker for unblock requests. startForegroundService and
 * unblockStartForegroundService both hand their work to executorService, so starting, queueing and
 * flushing of blocked intents happen there. An unblock opens a short window in which starts are
 * allowed and flushes the queue. Every failed start closes that window and emits on
 * startFailureFlow, which runRetriesIn debounces into retryStartForeground, capped by retryCount
 * until onStartForegroundSuccess resets it.
 */
package com.talvario.sdk.internal.service

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.annotation.VisibleForTesting
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.util.TimeProvider
import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.util.BatteryOptimizationUtils
import com.talvario.sdk.util.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds

/**
 * Starts foreground services. When a start is not allowed in the current app state, the intent
 * is kept and started later, once an unblocking event has been seen. Start failures trigger
 * a limited number of retries.
 */
class Android12ForegroundServiceLauncher(
    private val context: Context,
    private val executorService: ExecutorService,
    private val foregroundServiceUnblocker: ForegroundServiceUnblocker,
    private val serviceStarter: ServiceStarter,
    private val serviceIntentFactory: ServiceIntentFactory,
    private val dispatchers: Dispatchers,
    private val timeProvider: TimeProvider
) : ForegroundServiceLauncher {

    /**
     * Holds intents together with the elapsed real time of their refusal. It is changed only from
     * tasks run on executorService, which with the secondary constructor is a single thread.
     */
    private val blockedIntents = ArrayList<BlockedIntent>()
    /**
     * Counts retries since the last reported success.
     */
    private val retryCount = AtomicInteger(0)

    /**
     * Written by unblockStartForegroundService on the caller's thread and read on the executor,
     * hence volatile.
     */
    @Volatile
    private var lastUnblockingEvent: UnblockingEvent? = null

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends and can hold one pending
     * failure while the collector is busy; failures emitted before runRetriesIn starts collecting
     * are dropped.
     */
    @VisibleForTesting
    val startFailureFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )


    constructor(
        context: Context,
        foregroundServiceUnblocker: ForegroundServiceUnblocker,
        serviceStarter: ServiceStarter,
        serviceIntentFactory: ServiceIntentFactory,
        dispatchers: Dispatchers,
        timeProvider: TimeProvider
    ) : this(
        context = context,
        executorService = Executors.newSingleThreadExecutor(),
        foregroundServiceUnblocker = foregroundServiceUnblocker,

        serviceStarter = serviceStarter,
        serviceIntentFactory = serviceIntentFactory,
        dispatchers = dispatchers,
        timeProvider = timeProvider
    )

    private fun startOrBlock(intent: Intent) {
        val appImportance = BatteryOptimizationUtils.getAppImportance()
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Allowed when the app is in the foreground or running a foreground service, is exempt
        // from battery optimizations, or saw an unblocking event in the last 8 seconds.
        if (appImportance == AppImportance.FOREGROUND ||
            appImportance == AppImportance.FOREGROUND_SERVICE ||
            pm.isIgnoringBatteryOptimizations(context.packageName) ||
            isUnblockingRecent()
        ) {
            try {
                // Queued intents start before the new one, so older requests keep their order; a
                // throw from them is handled inside startBlockedIntents.
                startBlockedIntents()
                CLog.i(
                    TAG,
                    "Start foreground service with: " + intent
                )
                serviceStarter.start(intent)
                foregroundServiceUnblocker.cancelUnblockRequests()
            } catch (throwable: Throwable) {
                CLog.e(TAG, "Failed to start foreground service with: $intent", throwable)
                // Closes the unblock window, so later starts wait for a new unblocking event, and
                // signals a possible retry through startFailureFlow.
                onStartForegroundError(throwable)
            }
        } else {
            CLog.w(TAG, "Skipping service start: startForegroundService is not allowed: " + intent.action)
            blockedIntents.add(
                BlockedIntent(
                    timeProvider.elapsedRealTime(),
                    intent
                )
            )
            foregroundServiceUnblocker.createUnblockRequests()
        }
    }

    @VisibleForTesting
    fun retryStartForeground() {
        // incrementAndGet returns 1 and 2 on the first two calls, so at most two retries run
        // before the third call gives up; each retry uses a new intent from serviceIntentFactory
        // rather than the failed one.
        if (retryCount.incrementAndGet() < MAX_RETRIES) {
            CLog.i(TAG, "Retrying to start foreground")
            startForegroundService(serviceIntentFactory.createIntent())
        } else {
            CLog.e(TAG, "Too many failures, gave up retrying to start foreground")
        }
    }

    private fun startBlockedIntents() {
        val elapsedRealTime = timeProvider.elapsedRealTime()

        for (blocked in blockedIntents) {
            val timestampMs: Long = blocked.ts
            // An intent queued at 1000 ms is skipped once elapsed real time reaches 301000 ms.
            if (elapsedRealTime - timestampMs >= MAX_BLOCKED_AGE) {
                CLog.w(
                    TAG,
                    "Skipped attempt to start foreground service with blocked intent older than ${MAX_BLOCKED_AGE}ms: " + blocked.intent
                )
                continue
            }
            try {
                CLog.i(
                    TAG,
                    "Start foreground service with blocked intent: " + blocked.intent
                )
                serviceStarter.start(blocked.intent)
            } catch (throwable: Throwable) {
                CLog.e(TAG, "Failed to start foreground service with blocked intent: " + blocked.intent, throwable)
                onStartForegroundError(throwable)
            }
        }

        // The queue is emptied of skipped and failed intents as well, so none is tried twice.
        blockedIntents.clear()
    }

    private fun runBlockedAndCancelUnblock() {
        startBlockedIntents()
        foregroundServiceUnblocker.cancelUnblockRequests()
    }

    private fun isUnblockingRecent(): Boolean {
        val unblock = lastUnblockingEvent

        if (unblock == null) {
            CLog.i(TAG, "No unblocking events have been seen")
            return false
        }

        val elapsedMillis = timeProvider.elapsedRealTime() - unblock.elapsedRealTime

        CLog.i(TAG, "Last unblocking event ${unblock.name} was seen ${elapsedMillis} milliseconds ago")

        // An event seen at 10000 ms still counts at 17999 ms but not at 18000 ms.
        return elapsedMillis < TimeUnit.SECONDS.toMillis(SECONDS_SINCE_UNBLOCKING_EVENT)
    }

    override fun onStartForegroundError(throwable: Throwable) {
        lastUnblockingEvent = null
        startFailureFlow.tryEmit(Unit)
    }

    override fun onStartForegroundSuccess() {
        CLog.v(TAG, "Start foreground success")

        retryCount.set(0)
    }

    override fun runRetriesIn(scope: CoroutineScope) {
        // Collection runs on dispatchers.default until the given scope is cancelled; each call
        // adds another collector and so another retry per failure.
        scope.launch {
            withContext(dispatchers.default) {
                startFailureFlow
                    // If several failures trigger in rapid succession, ignore all but the last one.
                    .debounce(RETRY_DELAY)
                    .collect {
                        retryStartForeground()
                    }
            }
        }
    }

    override fun startForegroundService(intent: Intent) {
        CLog.i(TAG, "startForegroundService")
        executorService.execute { startOrBlock(intent) }
    }

    override fun unblockStartForegroundService(from: String) {
        val elapsedRealTime = timeProvider.elapsedRealTime()
        CLog.i(
            TAG,
            "Unblock foreground service start with reason: $from on elapsedRealTime = $elapsedRealTime"
        )
        // The event time is set before the flush is queued, so any start run on the executor after
        // this point, including ones already queued, sees the window.
        lastUnblockingEvent = UnblockingEvent(from, elapsedRealTime)
        executorService.execute { runBlockedAndCancelUnblock() }
    }

    class BlockedIntent(val ts: Long, val intent: Intent) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockedIntent) return false

            if (ts != other.ts) return false
            if (intent != other.intent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ts.hashCode()
            result = 31 * result + intent.hashCode()
            return result
        }

        override fun toString(): String {
            return "BlockedIntent(ts=$ts, intent=$intent)"
        }


    }

    companion object {
        const val TAG: String = "Android12FGSLauncher"
        const val SECONDS_SINCE_UNBLOCKING_EVENT: Long = 8
        private const val MAX_RETRIES = 3
        private val RETRY_DELAY = 1.seconds
        /**
         * Queued intents older than this, 300000 ms, are dropped instead of started.
         */
        private val MAX_BLOCKED_AGE = TimeUnit.MINUTES.toMillis(5)
    }
}
