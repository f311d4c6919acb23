package com.dratetec.mobilesdk.sensorengine.internal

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
