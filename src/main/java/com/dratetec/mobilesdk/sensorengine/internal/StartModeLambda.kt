/*
 * Picks a foreground action from four flags, where the fourth flag overrides the other three.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
internal class StartModeLambda(arity: Int, completion: Continuation<*>?) : suspend (Boolean, Boolean, Boolean, Boolean) -> ForegroundAction {
    override suspend fun invoke(
        boolean1: Boolean,
        boolean2: Boolean,
        boolean3: Boolean,
        boolean4: Boolean
    ): ForegroundAction {
        // For example (false, true, false, false) yields SafeStart, (true, false, false, true)
        // yields ImmediateStart, and all false yields Stop.
        return when {
            boolean4 -> ForegroundAction.ImmediateStart
            boolean1 or boolean2 or boolean3 -> ForegroundAction.SafeStart
            else -> ForegroundAction.Stop
        }
    }
}
