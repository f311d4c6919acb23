/*
 * Passes analytics events from the compose helper's event source to the app logger.
 * startCollectingEvents launches one coroutine on the Default dispatcher that loops over that
 * source and hands each item to logAnalyticsEvent. logAnalyticsEvent maps the event's category,
 * action and label onto a custom event call.
 */
package com.talvario.drivewell.util

import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.drivewell.types.CustomAnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppAnalyticsHelper(
    private val analyticsLogger: AppAnalyticsLogger,
    private val analyticsLoggerComposeHelperEventList: AnalyticsLoggerComposeHelper
) {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    internal fun logAnalyticsEvent(event: AnalyticsEvent) {
        // The category becomes the custom event type, and the last argument is always null.
        analyticsLogger.logCustomEvent(
            CustomAnalyticsEvent(event.properties.category),
            event.properties.action,
            event.properties.label,
            null
        )
    }

    fun startCollectingEvents() {
        val eventsFlow = analyticsLoggerComposeHelperEventList.analyticsEvent
        scope
            .launch {
                try {
                    for (event in eventsFlow) {
                        logAnalyticsEvent(event)
                    }
                } catch (e: Exception) {
                    // Any exception ends the loop and this coroutine. The error is printed, not
                    // rethrown, so later events are not logged by this collector.
                    println("Error receiving analytics event: $e")
                }
            }
    }
}
