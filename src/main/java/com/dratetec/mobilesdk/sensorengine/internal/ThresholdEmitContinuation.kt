/*
 * Holds the resume state of a suspended ThresholdCollector.emit call and restarts emit on owner
 * with this object after each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.ThresholdCollector

// Re-enters ThresholdCollector.emit; the sign bit on the label marks a resumed call.
internal class ThresholdEmitContinuation(
    val owner: ThresholdCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // emit is a one-parameter suspend function, so on the JVM it also takes a Continuation;
        // the cast allows calling it with null and this.
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
