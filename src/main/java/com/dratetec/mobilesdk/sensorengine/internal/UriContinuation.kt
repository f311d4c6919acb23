/*
 * The uri field must be set before invoke: if it is null, a NullPointerException is thrown before
 * runRecording is reached.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.sensor.SensorRecorder2

class UriContinuation(private val owner: SensorRecorder2) {
    var holder: SensorRecorder2? = null
    var uri: Uri? = null
    suspend fun invoke(): Any? {
        return owner.runRecording(uri!!)
    }
}
