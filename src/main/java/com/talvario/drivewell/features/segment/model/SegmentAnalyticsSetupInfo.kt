/*
 * Carries the settings for setting up Segment analytics: a required key plus optional settings
 * that default to null.
 */
package com.talvario.drivewell.features.segment.model

/**
 * Only apiHost is declared var, so it alone can be changed after the object is built.
 */
data class SegmentAnalyticsSetupInfo(
    val key: String,
    val tag: String? = null,
    val collectDeviceId: Boolean? = null,
    val trackApplicationLifecycleEvents: Boolean? = null,
    val trackDeepLinks: Boolean? = null,
    val recordScreenViews: Boolean? = null,
    val useNewLifecycleMethods: Boolean? = null,
    val flushQueueSize: Int? = null,
    val flushInterval: Long? = null,
    var apiHost: String? = null
)
