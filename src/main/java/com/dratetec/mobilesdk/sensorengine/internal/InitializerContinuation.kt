/*
 * Holds the resume state of a suspended ChainedInitializer.resolveInitializer call, plus a
 * ModelDownloadRequest slot, and hands each resume back to handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.ChainedInitializer
import app.sensor.ModelDownloadRequest

// Re-enters ChainedInitializer.resolveInitializer; the sign bit on the label marks a resumed call.
internal class InitializerContinuation(
    val handler: ChainedInitializer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    /**
     * This class never assigns ring, so it stays null unless other code sets it.
     */
    var ring: ModelDownloadRequest? = null

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // Null goes in as the first argument, and resolveInitializer's return value goes straight
        // back to the coroutine machinery.
        return handler.resolveInitializer(null, this)
    }
}
