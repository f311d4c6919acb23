/*
 * Builds the intent that targets the configured trip recording service component.
 */
package com.talvario.sdk.internal.service

import android.content.ComponentName
import android.content.Intent
import com.talvario.sdk.CLog
import com.talvario.sdk.types.ServiceConfiguration

class ServiceIntentFactoryImpl(
    private val serviceConfiguration: ServiceConfiguration
) : ServiceIntentFactory {

    private fun getTripRecordingComponent(): ComponentName {
        val serviceComponent = serviceConfiguration.tripRecordingService
        CLog.di(TAG, "Trip Recording Service component", serviceComponent.toString())
        return serviceComponent
    }

    /**
     * A null argument yields a new intent with the trip-start action; otherwise the caller's own
     * intent gets its component overwritten and is returned, not a copy.
     */
    override fun createIntent(intent: Intent?): Intent {
        val serviceIntent = intent ?: Intent("com.talvario.action.ACTION_TRIP_START_DETECTED")
        with(serviceIntent) {
            component = getTripRecordingComponent()
        }
        return serviceIntent
    }

    private companion object {
        const val TAG = "ServiceIntentFactory"
    }
}
