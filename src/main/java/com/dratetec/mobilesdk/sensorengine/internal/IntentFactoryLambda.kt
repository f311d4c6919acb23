package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import service.ForegroundService
import app.sensor.ForegroundServiceController2

/**
 * Each call builds a new explicit Intent for the engine's foreground service from the owner's context.
 */
class IntentFactoryLambda(private val owner: ForegroundServiceController2) : () -> Intent {
    override fun invoke(): Intent {
        return Intent(owner.context, ForegroundService::class.java)
    }
}
