/*
 * Returns the logical AND of two booleans and keeps the latest inputs in left and right.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class CombineBooleansAnd {
    var left: Boolean = false
    var right: Boolean = false

    suspend operator fun invoke(first: Boolean, second: Boolean): Boolean {
        left = first
        right = second
        return left && right
    }
}
