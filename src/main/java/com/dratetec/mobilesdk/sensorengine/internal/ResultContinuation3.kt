/*
 * Returns SensorDataUploader.findCollectOnlyCutoff for the held uploader, ignoring the value
 * passed in.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataUploader

class ResultContinuation3(private val receiver: SensorDataUploader) {
    suspend fun invokeSuspend(value: Any?): Any? = SensorDataUploader.findCollectOnlyCutoff(receiver)
}
