/*
 * Mirrors the overridden analytics calls to Segment: each override first runs the
 * AppAnalyticsLoggerImp logging, then sends one CMT_EVENTS event through segmentAnalyticsProvider.
 * The screen's category always fills the category property. The session id is read from context at
 * send time, so each event carries the session current when it is logged. The overloads differ
 * only in how they fill the action, label and value properties.
 */
package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider
import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.drivewell.features.segment.model.AnalyticsEventProperties
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.analytics.AnalyticsSetupInfo
import com.talvario.drivewell.types.analytics.AnalyticsValue
import com.talvario.sdk.AppAnalyticsManager
import com.talvario.sdk.getUserSessionId
import com.talvario.sdk.types.AppAnalyticsScreen

/**
 * segmentAnalyticsProvider is the only state kept here; the context used in the methods is the
 * inherited property, since the constructor parameter is not stored as a field.
 */
class SegmentAnalyticsLogger(
    context: Context,
    analyticsManager: AppAnalyticsManager,
    analyticsSetupInfo: AnalyticsSetupInfo,
    private val segmentAnalyticsProvider: SegmentAnalyticsProvider
) : AppAnalyticsLoggerImp(context, analyticsManager, analyticsSetupInfo) {

    /**
     * Only the label screen's category is sent, so two screens sharing a category produce
     * identical labels; value is sent as its stringValue, or null when absent.
     */
    override fun logCustomEvent(
        analyticsScreen: AppAnalyticsScreen,
        action: String,
        label: AppAnalyticsScreen,
        value: AnalyticsValue?
    ) {
        // Superclass logging runs before the Segment send, so an exception thrown there means no
        // Segment event is sent.
        super.logCustomEvent(analyticsScreen, action, label, value)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = action,
                    label = label.category,
                    value = value?.stringValue,
                    sessionId = context.getUserSessionId()
                )
            )
        )
    }

    /**
     * A String label is sent as the label as it is, and the action is always "button_tap".
     */
    override fun logEvent(analyticsScreen: AppAnalyticsScreen, label: String) {
        super.logEvent(analyticsScreen, label)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = "button_tap",
                    label = label,
                    value = null,
                    sessionId = context.getUserSessionId()
                )
            )
        )
    }

    /**
     * Same as the String overload except the label is the label screen's category rather than free
     * text.
     */
    override fun logEvent(analyticsScreen: AppAnalyticsScreen, label: AppAnalyticsScreen) {
        super.logEvent(analyticsScreen, label)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = "button_tap",
                    label = label.category,
                    value = null,
                    sessionId = context.getUserSessionId()
                )
            )
        )
    }

    /**
     * Label text is passed through unchanged; value maps to stringValue or null.
     */
    override fun logCustomEvent(
        analyticsScreen: AppAnalyticsScreen,
        action: String,
        label: String,
        value: AnalyticsValue?
    ) {
        super.logCustomEvent(analyticsScreen, action, label, value)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = action,
                    label = label,
                    value = value?.stringValue,
                    sessionId = context.getUserSessionId()
                )
            )
        )
    }

    /**
     * Both category and label carry the screen category; true maps to "screen_appear", false to
     * "screen_disappear".
     */
    override fun logAnalytics(analyticsScreen: AppAnalyticsScreen, bool: Boolean) {
        super.logAnalytics(analyticsScreen, bool)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = if (bool) "screen_appear" else "screen_disappear",
                    label = analyticsScreen.category,
                    value = null,
                    sessionId = context.getUserSessionId()
                )
            )
        )
    }

    /**
     * The String parameter named context shadows the inherited Context, which is why the session
     * id below reads this.context; that string goes out as the value, while id reaches only the
     * superclass call.
     */
    override fun logCustomScreen(
        analyticsScreen: AppAnalyticsScreen,
        bool: Boolean,
        context: String?,
        id: Int?,
    ) {
        super.logCustomScreen(analyticsScreen, bool, context, id)
        segmentAnalyticsProvider.logAnalyticsEvent(
            analyticsEvent = AnalyticsEvent(
                event = CMT_EVENTS,
                properties = AnalyticsEventProperties(
                    category = analyticsScreen.category,
                    action = if (bool) "screen_appear" else "screen_disappear",
                    label = analyticsScreen.category,
                    value = context,
                    sessionId = this.context.getUserSessionId()
                )
            )
        )
    }

    /**
     * Every Segment event sent here uses the single name CMT_EVENTS; only the action, label and
     * value properties tell them apart.
     */
    companion object {
        const val TAG = "SegmentAnalyticsLogger"
        private const val CMT_EVENTS = "cmt_events"
    }

    /**
     * Forwards the same arguments to logEvent; which overload runs is chosen by the static type
     * AppAnalyticsScreenDw.
     */
    override fun logTap(screen: AppAnalyticsScreen, event: AppAnalyticsScreenDw) {
        logEvent(screen, event)
    }
}
