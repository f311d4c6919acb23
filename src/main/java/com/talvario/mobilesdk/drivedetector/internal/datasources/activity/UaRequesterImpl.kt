/*
 * Merges interval requests from many callers into one activity-recognition subscription and pushes
 * each update to the event sink as a timestamped ActivityEvent. Callers get handles from
 * newRequest, then start or stop them, which edits a shared state map. Nothing is observed until
 * run is collected. run watches that map and restarts observation with the smallest interval
 * whenever it changes.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.internal.util.uaRequesterConfig
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@OptIn(FlowPreview::class)
internal class UaRequesterImpl(
    private val timeProvider: TimeProvider,
    private val eventSink: EventSink,
    private val activityRecognitionWrapper: ActivityRecognitionWrapper,
    config: ConfigurationSnapshot
) : UaRequester {

    private val log: Logger = logger("DD.UaRequester")

    private val config: UaRequester.Config = config.sdkConfiguration.uaRequesterConfig

    /**
     * The key is the handle itself, so calling start again on the same handle replaces its
     * interval instead of adding a second entry.
     */
    private val requests = MutableStateFlow(emptyMap<UaRequester.Request, Duration>())

    private suspend fun requestUa(interval: Duration) {
        try {
            log.d("requestUa", mapOf("interval" to interval.toString()))
            // This collect suspends for as long as observation lasts, ending only when the flow
            // finishes or the coroutine is cancelled.
            activityRecognitionWrapper.observeActivityUpdates(interval.inWholeMilliseconds)
                .collect {
                    eventSink.push(ActivityEvent(timeProvider.now(), it))
                }
        } finally {
            // This runs also when collectLatest cancels this observation because a new interval
            // arrived.
            log.d("requestUa done")
        }
    }

    override fun newRequest(): UaRequester.Request = RequestImpl()

    override suspend fun run() {
        // The effective interval is the smallest among active requests, e.g. requests of 10s and
        // 30s give 10s; with none active the value is null and nothing is observed.
        requests
            .map { it.values.minOrNull() }
            // Only the transition to "no active request" is delayed; new intervals apply at once.
            .debounce { if (it == null) config.requestDebounceInterval else Duration.ZERO }
            .distinctUntilChanged()
            .collectLatest {
                // A null that outlasts the debounce still cancels the previous requestUa, so
                // observation stops without starting anew.
                if (it != null) {
                    requestUa(it)
                }
            }
    }

    internal inner class RequestImpl : UaRequester.Request {
        override fun start(interval: Duration) {
            // update retries its compare-and-set, so concurrent starts and stops from other
            // threads are not lost.
            requests.update {
                it + (this to interval)
            }
        }

        override fun stop() {
            requests.update {
                // Stopping a handle that was never started leaves the map equal, so StateFlow
                // emits nothing.
                it - this
            }
        }
    }
}
