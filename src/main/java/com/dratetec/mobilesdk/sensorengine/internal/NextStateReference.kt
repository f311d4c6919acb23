package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition
import app.sensor.WarmupStateProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Reference to WarmupStateProvider.nextState, the transition function of the state that factory builds.
 */
internal class NextStateReference(
    arity: Int,
    private val receiver: WarmupStateProvider,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? = receiver.nextState(data)
}
