/*
 * Suspending wrapper that calls resolveState on the receiver flow holder.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowHolder

internal suspend fun FlowHolder.startResolve() {
    resolveState()
}
