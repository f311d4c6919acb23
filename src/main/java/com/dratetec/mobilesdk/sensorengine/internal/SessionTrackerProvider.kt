/*
 * Returns the sessionTracker of ApiComponentHolder's shared component, read again on each call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder

object SessionTrackerProvider : () -> SessionTracker {
    override fun invoke(): SessionTracker = ApiComponentHolder.apiComponent.sessionTracker
}
