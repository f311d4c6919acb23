package com.talvario.sdk.internal.service

import android.content.Intent

/**
 * Starts the SDK's service.
 */
interface ServiceStarter {
    fun onServiceStarted()

    fun start(intent: Intent)

    fun stop()
}
