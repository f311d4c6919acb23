/*
 * Closes the uploader and returns close's result, ignoring the incoming value.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFileUploader2

class MutexLockContinuation8(private val receiver: TickFileUploader2) {
    suspend fun invokeSuspend(value: Any?): Any = receiver.close()
}
