/*
 * Calls this collector's emit with null, through a suspending-function cast.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataCollector

internal suspend fun LocationDataCollector.emitEmpty() {
    (this::emit as suspend (Any?) -> Unit).invoke(null)
}
