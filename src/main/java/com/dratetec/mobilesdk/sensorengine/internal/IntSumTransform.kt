package com.dratetec.mobilesdk.sensorengine.internal

internal class IntSumTransform {
    var x: Int = 0
    var y: Int = 0

    suspend operator fun invoke(first: Int, second: Int): Int {
        x = first; y = second
        // Plain Int addition wraps on overflow: Int.MAX_VALUE plus 1 gives Int.MIN_VALUE.
        return x + y
    }
}
