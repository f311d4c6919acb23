// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.FileBatchArchiver
import app.sensor.FileStorage

/**
 * Suspension state of [FileBatchArchiver.upload].
 */
internal class ListProcessingContinuation(
    private val owner: FileBatchArchiver,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /**
     * Archiver kept alive across a suspension point.
     */
    var owner1: FileBatchArchiver? = null

    /** Storage kept alive across a suspension point. */
    var storage: FileStorage? = null

    /**
     * Outer iterator kept alive across a suspension point.
     */
    var iterator: Iterator<*>? = null

    /**
     * List kept alive across a suspension point.
     */
    var list: List<*>? = null

    /**
     * Inner iterator kept alive across a suspension point.
     */
    var nextIterator: Iterator<*>? = null

    /**
     * Loop index kept alive across a suspension point.
     */
    var index: Int = 0

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var labelState: Int = 0


    /**
     * Resume the suspended [FileBatchArchiver.upload] call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        // Store the result before re-entering upload. The two iterators, the list and the index
        // keep the loop position across the suspension.
        this.result = result
        // OR sets only the sign bit and keeps the label's lower bits, which pick the step to
        // continue from.
        this.labelState = this.labelState or Int.MIN_VALUE
        // The same null, null and 0 arguments are passed on every resumption, whatever the first
        // call received.
        return (owner::upload as (Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, this)
    }
}
