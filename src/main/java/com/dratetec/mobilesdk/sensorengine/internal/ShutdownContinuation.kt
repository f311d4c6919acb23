/*
 * Suspends on GeofenceBreakHandler.awaitInitResult, passing the receiver handler itself.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceBreakHandler

internal suspend fun GeofenceBreakHandler.shutdown() {
    GeofenceBreakHandler.awaitInitResult(this)
}
