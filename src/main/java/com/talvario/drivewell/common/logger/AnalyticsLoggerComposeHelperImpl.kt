/*
 * Turns each logging call into an AnalyticsEvent under one fixed event name and queues it on a
 * buffered channel exposed as analyticsEvent. Each call launches a coroutine in the injected
 * scope, which builds the properties, including the session id read from the context, and then
 * sends. Calls return at once, so events from separate calls may arrive in any order.
 */
package com.talvario.drivewell.common.logger

import android.content.Context
import com.talvario.drivewell.common.di.qualifier.AnalyticsScope
import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.drivewell.features.segment.model.AnalyticsEventProperties
import com.talvario.sdk.CLog
import com.talvario.sdk.getUserSessionId
import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Pending sends run in scope, so cancelling it drops events that have not been sent yet.
 */
class AnalyticsLoggerComposeHelperImpl(
    @AnalyticsScope
    private val scope: CoroutineScope,
    private val context:Context
): AnalyticsLoggerComposeHelper {
    companion object {
        /**
         * All three log kinds share this name; only action and label tell them apart.
         */
        private const val CMT_EVENTS = "cmt_events"
    }

    // Events that never reach a collector are only logged.
    private val _analyticsEvent = Channel<AnalyticsEvent>(
        capacity = Channel.BUFFERED,
        onUndeliveredElement = {
            CLog.e("AnalyticsLogger", "Failed to deliver analytics event log: $it")
        }
    )

    /**
     * Exposed read-only so outside code can receive or cancel but never send.
     */
    override val analyticsEvent: ReceiveChannel<AnalyticsEvent> get() = _analyticsEvent

    override fun logEvent(
        screenName: AppAnalyticsScreen,
        label: AppAnalyticsScreen,
        action: String,
        value: String?
    ) {
        // Launched so the caller never waits on a full buffer.
        scope.launch {
            val analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = screenName.category,
                    action = action,
                    label = label.category,
                    value = value,
                    sessionId = getUserSessionId(context)
                )
            )
            // Channel.BUFFERED holds 64 elements by default; past that, send suspends until the
            // collector takes one.
            _analyticsEvent.send(analyticsEvent)
        }
    }

    override fun logPopupEvent(
        screenName: AppAnalyticsScreen,
        popUpName: AppAnalyticsScreen,
        popupAppear: Boolean,
        value: String?
    ) {
        // Example: popupAppear = true gives action "popup_appear", false gives "popup_dismiss";
        // the label is the popup's category.
        scope.launch {
            val analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = screenName.category,
                    action = if(popupAppear) "popup_appear" else "popup_dismiss",
                    label = popUpName.category,
                    value = value,
                    sessionId = getUserSessionId(context)
                )
            )
            _analyticsEvent.send(analyticsEvent)
        }
    }

    override fun logScreenEvent(
        screenName: AppAnalyticsScreen,
        screenAppear: Boolean,
        value: String?
    ) {
        // The screen's category fills both category and label, so only the action separates appear
        // from disappear.
        scope.launch {
            val analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = screenName.category,
                    action = if(screenAppear) "screen_appear" else "screen_disappear",
                    label = screenName.category,
                    value = value,
                    sessionId = getUserSessionId(context)
                )
            )
            _analyticsEvent.send(analyticsEvent)
        }
    }
}
