/*
 * Suspends while the holder's fetch runs with a null argument.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LazyValueHolder

internal suspend fun LazyValueHolder.fetchEvent() {
    fetch(null)
}
