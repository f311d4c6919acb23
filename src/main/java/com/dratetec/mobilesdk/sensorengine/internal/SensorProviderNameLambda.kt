/*
 * Builds a lazy label for a sensor, naming it by its type.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.Sensor

private fun Sensor.SensorProviderNameLambda() =
    { "SensorProvider-$type" }
