package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
/**
 * Sums two integers.
 */
class AdditionAction {
    /**
     * Plain Int addition: overflow wraps, e.g. Int.MAX_VALUE + 1 gives Int.MIN_VALUE.
     */
    suspend operator fun invoke(number1: Int, number2: Int) : Int {
        return number1 + number2
    }
}

/** Fold step of the sample stream: adds each pushed reading, as an Int, to the running total. */
class IntSumAction(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (Int, Number) -> Int {
    override suspend fun invoke(total: Int, reading: Number): Int = AdditionAction()(total, reading.toInt())
}
