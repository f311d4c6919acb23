/*
 * Stores the suspended state of TickFileUploader2.execute and restarts execute with this object
 * each time the coroutine resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex
import app.sensor.TickFileUploader2

// Re-enters TickFileUploader2.execute; the sign bit on the label marks a resumed call.
internal class MutexLockContinuation(
    val owner: TickFileUploader2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * mutex, opSubscriberToken and block start as null, and this class never assigns them.
     */
    var mutex: Mutex? = null
    var opSubscriberToken: Any? = null
    var block: Function2<Any?, Any?, Any?>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // On the JVM, a suspend function of one parameter takes that parameter plus a
        // Continuation, so the reference is cast to a two-argument function and called with null
        // and this.
        val execute: suspend (suspend (List<java.io.File>) -> Any?) -> Any? = owner::execute
        return (execute as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
