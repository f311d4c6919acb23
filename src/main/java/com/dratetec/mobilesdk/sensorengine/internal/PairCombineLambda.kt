/*
 * Merges a transition and mode pair with a location request into one StateConfigParams, taking
 * fields in the order transition, mode, request; shaped as a two-input combine transform.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import app.sensor.ConfiguredMode
import app.sensor.LocationRequest2
import app.sensor.StateConfigParams
import app.sensor.StateTransition

class PairCombineLambda(arity: Int, completion: Continuation<*>?) : suspend (Pair<StateTransition, ConfiguredMode>, LocationRequest2) -> StateConfigParams {
    override suspend fun invoke(p1: Pair<StateTransition, ConfiguredMode>, p2: LocationRequest2): StateConfigParams {
        return StateConfigParams(
            p1.first, p1.second, p2
        )
    }
}
