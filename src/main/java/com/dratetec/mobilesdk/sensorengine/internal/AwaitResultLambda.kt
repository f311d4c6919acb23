package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorRecorder

/**
 * Reads the current sensor status and returns its URI.
 *
 * @return the URI of the sensor status
 */
private suspend fun SensorRecorder.AwaitResultLambda() =
    readSensorStatus().getUri()
