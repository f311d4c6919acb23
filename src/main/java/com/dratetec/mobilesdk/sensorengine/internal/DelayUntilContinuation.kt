/*
 * Keeps the result and label of a suspended Closeables.delayUntil call so that call can pick up
 * where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.Closeables

// Re-enters Closeables.delayUntil; the sign bit on the label marks a resumed call.
internal class DelayUntilContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // For example, label 1 becomes -2147483647: the sign bit is set and the low bits still
        // hold 1.
        label = label or Int.MIN_VALUE
        return Closeables.delayUntil(0L, null, this)
    }
}
