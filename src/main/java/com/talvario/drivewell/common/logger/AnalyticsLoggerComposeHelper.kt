/*
 * Declares logging calls for a tapped element, a popup and a screen, and a receive-only channel
 * through which a collector takes the resulting events.
 */
package com.talvario.drivewell.common.logger

import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.coroutines.channels.ReceiveChannel

interface AnalyticsLoggerComposeHelper {
    fun logEvent(
        screenName: AppAnalyticsScreen,
        label: AppAnalyticsScreen,
        action: String = "button_tap",
        value: String? = null
    )

    fun logPopupEvent(
        screenName: AppAnalyticsScreen,
        popUpName: AppAnalyticsScreen,
        popupAppear: Boolean = false,
        value: String? = null
    )

    fun logScreenEvent(
        screenName: AppAnalyticsScreen,
        screenAppear: Boolean = false,
        value: String? = null
    )

    /**
     * Source that a collector reads logged events from; each element goes to just one receiver.
     */
    val analyticsEvent: ReceiveChannel<AnalyticsEvent>
}
