package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * The transition function of the EXT_DRIVING state: only the host changes this state, so every record gives no transition.
 */
object HandlerLambda : (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? = null
}
