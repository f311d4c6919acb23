/*
 * Suspending sum of two integers that stores the latest operands in x and y; Int addition wraps on
 * overflow.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

internal class IntSumTransform(arity: Int, completion: Continuation<*>?) : suspend (Int, Int) -> Int {
    var x: Int = 0
    var y: Int = 0

    override suspend operator fun invoke(first: Int, second: Int): Int {
        x = first; y = second
        return x + y
    }
}
