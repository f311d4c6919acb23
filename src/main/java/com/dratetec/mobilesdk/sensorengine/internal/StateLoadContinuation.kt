/*
 * Holds the resume state of a suspended StateHolder2.loadState call for owner, and restarts
 * loadState with this object each time the coroutine resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.StateHolder2

// Re-enters StateHolder2.loadState; the sign bit on the label marks a resumed call.
internal class StateLoadContinuation(
    val owner: StateHolder2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // owner is passed explicitly, and loadState's return value, suspended or final, goes
        // straight back to ContinuationImpl.
        return StateHolder2.loadState(owner, this)
    }
}
