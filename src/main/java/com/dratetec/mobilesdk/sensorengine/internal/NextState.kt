package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * The transition function of states that never change on their own (PAUSED): every record gives no transition.
 */
enum class NextState : (BaseData) -> StateTransition? {
    NONE;

    override fun invoke(data: BaseData): StateTransition? = null
}
