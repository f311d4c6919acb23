package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DrivingStateFactory2
import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Reference to DrivingStateFactory2.nextState, the transition function of the state that factory builds.
 */
internal class StateFunctionReference(
    arity: Int,
    private val receiver: DrivingStateFactory2,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? = receiver.nextState(data)
}
