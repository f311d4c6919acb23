/*
 * Returns observeEvents on a freshly fetched snapshot of the given SensorFlows.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorFlows

class SuspendResultReader {
    suspend fun read(source: SensorFlows) = source.fetchSnapshot().observeEvents()
}
