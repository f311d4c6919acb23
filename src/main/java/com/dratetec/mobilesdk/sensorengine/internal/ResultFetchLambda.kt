/*
 * Fetches a snapshot from the flows and returns whatever observing that snapshot's state yields.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorFlows

internal class ResultFetchLambda(
    private val flows: SensorFlows,
) {
    suspend operator fun invoke(): Any? =
        flows.fetchSnapshot().observeState()
}
