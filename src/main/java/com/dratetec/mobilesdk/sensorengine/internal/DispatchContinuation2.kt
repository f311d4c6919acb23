/*
 * Invoking it calls the owner's write with null and returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SwitchingSink

class DispatchContinuation2(private val owner: SwitchingSink) {
    suspend fun invoke(): Any? {
        return owner.write(null)
    }
}
