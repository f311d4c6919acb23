/*
 * On execute, hands the stored retry count and force flag to setSamplingState on the wrapper.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelDownloader

class RetryingSessionAction(
    private val scheduler: ModelDownloader,
    private val retryCount: Int,
    private val force: Boolean
) {
    suspend fun execute() {
        scheduler.sensorFlowWrapper.setSamplingState(retryCount, force)
    }
}
