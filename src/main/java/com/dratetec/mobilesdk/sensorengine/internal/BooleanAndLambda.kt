/*
 * Suspending predicate that yields true only when both arguments are true.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class BooleanAndLambda : suspend (Boolean, Boolean) -> Boolean {

    override suspend fun invoke(
        boolean1: Boolean,
        boolean2: Boolean,
    ): Boolean {
        return boolean1 && boolean2
    }
}
