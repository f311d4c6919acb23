/*
 * Wraps a Segment Analytics client so the app can configure it, identify the user, track events,
 * reset and flush queued data. Integration factories and initializeIntegrationsSetup must be in
 * place before initialize, because only that call copies them into the builder. Most calls
 * silently do nothing until initialize has built the client. Identification is skipped while a
 * DataStore flag says it was already sent; clearUserAttributes resets Segment and clears that
 * flag.
 */
package com.talvario.drivewell.features.segment.internal

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider
import com.talvario.drivewell.features.segment.model.AnalyticsEvent
import com.talvario.drivewell.features.segment.model.Integration
import com.talvario.drivewell.features.segment.model.IntegrationOptionsSetup
import com.talvario.drivewell.features.segment.model.SegmentAnalyticsSetupInfo
import com.talvario.drivewell.features.segment.model.UserInfo
import com.talvario.drivewell.features.segment.util.SegmentUtils
import com.talvario.sdk.CLog
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.Integration.Factory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class SegmentAnalyticsProviderImpl(
    private val context: Context,
    @AppUserPreferences private val preferences: DataStore<Preferences>
) : SegmentAnalyticsProvider {

    /**
     * Read only inside initialize; null leaves the builder without default options, and later
     * changes don't reach the built client.
     */
    override var initializeIntegrationsSetup: IntegrationOptionsSetup? = null

    /**
     * Converted afresh on each alias and identify call, so changes apply to the next user update.
     */
    override var userInfoIntegrationsSetup: IntegrationOptionsSetup? = IntegrationOptionsSetup()

    /**
     * Converted afresh on each track call.
     */
    override var analyticsEventIntegrationsSetup: IntegrationOptionsSetup? = IntegrationOptionsSetup()

    /**
     * Consumed only by initialize; factories added afterwards are never registered.
     */
    private val integrationFactories = mutableListOf<Factory>()

    /**
     * Guarded with isInitialized everywhere except setOnIntegrationReadyListener.
     */
    private lateinit var analytics: Analytics

    override fun addIntegrationFactory(integrationFactory: Factory) {
        integrationFactories.add(integrationFactory)
    }

    override fun initialize(setupInfo: SegmentAnalyticsSetupInfo, singleton: Boolean) {
        CLog.i(TAG, "Initializing ${if (singleton) "singleton instance of" else ""} Segment")
        // Setup info is applied first, then factories in insertion order, then default options.
        val builder = Analytics.Builder(context, setupInfo.key)
            .setAnalyticsSetupInfo(setupInfo)
            .setIntegrationFactories(integrationFactories)
            .setDefaultOptions(initializeIntegrationsSetup)
        analytics = builder.build()
        if (singleton) {
            Analytics.setSingletonInstance(analytics)
        }
    }

    override fun setUserAttributes(userInfo: UserInfo, isAlias: Boolean) {
        // Fire-and-forget on a new IO scope, so the caller returns before anything is sent.
        CoroutineScope(Dispatchers.IO).launch {
            val isUserAttributeSet = isUserAttributeSet(preferences)
            if (isUserAttributeSet) return@launch

            CLog.i(
                TAG,
                "Setting user attributes" + if (isAlias) " with alias" else ""
            )

            // Returning here leaves the flag false, so a later call after initialize can still
            // identify.
            if (!::analytics.isInitialized) return@launch

            // Alias is sent before identify for the same userId.
            if (isAlias) {
                analytics.alias(
                    userInfo.userId,
                    SegmentUtils.toSegmentOptions(userInfoIntegrationsSetup)
                )
            }

            analytics.identify(
                userInfo.userId,
                null,
                SegmentUtils.toSegmentOptions(userInfoIntegrationsSetup)
            )
            // Set only after identify has been queued; traits are always null.
            toggleUserAttributeSet(preferences, true)
        }
    }

    override fun logAnalyticsEvent(event: AnalyticsEvent) {
        CLog.i(TAG, "Recording analytics event $event")
        // The event is logged even when the client isn't built yet and is then dropped.
        if (!::analytics.isInitialized) return

        try {
            analytics.track(
                event.event,
                SegmentUtils.toSegmentProperties(event.properties),
                SegmentUtils.toSegmentOptions(analyticsEventIntegrationsSetup)
            )
        } catch (e: IllegalArgumentException) {
            CLog.e(TAG, "Error tracking action event", e)
        }
    }

    override fun clearUserAttributes() {
        CoroutineScope(Dispatchers.IO).launch {
            reset()
            // Runs after reset even if the client was never built, so the next setUserAttributes
            // identifies again.
            toggleUserAttributeSet(preferences, false)
        }
    }

    override fun reset() {
        CLog.i(TAG, "Resetting Segment data")
        if (!::analytics.isInitialized) return
        analytics.reset()
    }

    override fun sendQueuedAnalyticsToServer() {
        CLog.i(TAG, "Sending pending analytics to server")
        if (!::analytics.isInitialized) return
        analytics.flush()
    }

    override fun <T> setOnIntegrationReadyListener(integration: Integration<T>) {
        // Requires initialize to have run, since analytics is read without a guard.
        analytics.onIntegrationReady(integration.integrationKey.key) { integrationInstance: T ->
            CLog.i(TAG, "${integration.integrationKey.key} Integration ready!")
            integration.listener.onReady(integrationInstance)
        }
    }

    private suspend fun isUserAttributeSet(dataStore: DataStore<Preferences>): Boolean {
        // An empty data flow or a missing key both count as not set.
        return dataStore.data.firstOrNull()?.get(USER_ATTRIBUTE_SET) == true
    }

    /**
     * Nullable fields are applied only when non-null and the three switches only when true; for
     * example, flushInterval 30 becomes 30 seconds and flushQueueSize is narrowed to Int.
     */
    private fun Analytics.Builder.setAnalyticsSetupInfo(setupInfo: SegmentAnalyticsSetupInfo): Analytics.Builder {
        setupInfo.tag?.let { tag(it) }
        setupInfo.collectDeviceId?.let { collectDeviceId(it) }
        setupInfo.useNewLifecycleMethods?.let { experimentalUseNewLifecycleMethods(it) }
        setupInfo.flushQueueSize?.let { flushQueueSize(it.toInt()) }
        setupInfo.flushInterval?.let { flushInterval(it.toLong(), TimeUnit.SECONDS) }
        setupInfo.apiHost?.let { defaultApiHost(it) }
        if (setupInfo.trackApplicationLifecycleEvents == true) trackApplicationLifecycleEvents()
        if (setupInfo.trackDeepLinks == true) trackDeepLinks()
        if (setupInfo.recordScreenViews == true) recordScreenViews()
        return this
    }

    private fun Analytics.Builder.setIntegrationFactories(integrationFactories: List<Factory?>): Analytics.Builder {
        integrationFactories.forEach { factory ->
            this@setIntegrationFactories.use(factory)
        }
        return this
    }

    private fun Analytics.Builder.setDefaultOptions(defaultOptions: IntegrationOptionsSetup?): Analytics.Builder {
        defaultOptions?.let {
            this@setDefaultOptions.defaultOptions(SegmentUtils.toSegmentOptions(it))
        }
        return this
    }

    /**
     * Suspends until DataStore has persisted the new value.
     */
    private suspend fun toggleUserAttributeSet(dataStore: DataStore<Preferences>, set: Boolean) =
        dataStore.edit { settings ->
            settings[USER_ATTRIBUTE_SET] = set
        }

    companion object {
        const val TAG = "SegmentAnalyticsProviderImpl"

        // Marks that the user's identity has already been sent to Segment
        private val USER_ATTRIBUTE_SET = booleanPreferencesKey("segment_user_attributes_set")
    }
}
