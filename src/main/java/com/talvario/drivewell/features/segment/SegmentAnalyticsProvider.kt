/*
 * Declares the analytics operations a Segment-backed provider offers: registering integration
 * factories and readiness listeners, initializing, setting or clearing user attributes, logging
 * events, resetting and sending queued events to the server. Three separate integration option
 * setups are held, one each for initialization, user info and events.
 */
package com.talvario.drivewell.features.segment

import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.drivewell.features.segment.model.Integration
import com.talvario.drivewell.features.segment.model.IntegrationOptionsSetup
import com.talvario.drivewell.features.segment.model.SegmentAnalyticsSetupInfo
import com.talvario.drivewell.features.segment.model.UserInfo

import com.segment.analytics.integrations.Integration.Factory

interface SegmentAnalyticsProvider {

    var initializeIntegrationsSetup: IntegrationOptionsSetup?
    var userInfoIntegrationsSetup: IntegrationOptionsSetup?
    var analyticsEventIntegrationsSetup: IntegrationOptionsSetup?

    fun addIntegrationFactory(factory: Factory)

    fun <T> setOnIntegrationReadyListener(integration: Integration<T>)

    /**
     * The defaults declared here apply to every implementation, since a Kotlin override cannot
     * restate default values.
     */
    fun initialize(setupInfo: SegmentAnalyticsSetupInfo, initializeDefaultIntegrations: Boolean = true)

    fun setUserAttributes(userInfo: UserInfo, replace: Boolean = false)

    fun clearUserAttributes()

    fun logAnalyticsEvent(analyticsEvent: AnalyticsEvent)

    fun reset()

    fun sendQueuedAnalyticsToServer()
}
