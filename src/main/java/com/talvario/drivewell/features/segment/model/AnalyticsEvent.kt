/*
 * Pairs an event name with its category, action and label properties.
 */
package com.talvario.drivewell.features.segment.model

data class AnalyticsEvent(
    val event: String,
    val properties: AnalyticsEventProperties
)
