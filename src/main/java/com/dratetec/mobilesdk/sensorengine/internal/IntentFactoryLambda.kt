package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import component.ContextHelper
import app.sensor.ForegroundServiceController2

/**
 * Each call builds a new explicit Intent for ContextHelper from the owner's context.
 */
class IntentFactoryLambda(private val owner: ForegroundServiceController2) : () -> Intent {
    override fun invoke(): Intent {
        return Intent(owner.context, ContextHelper::class.java)
    }
}
