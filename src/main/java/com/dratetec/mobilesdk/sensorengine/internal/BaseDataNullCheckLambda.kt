package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

// Ignores the incoming data and yields null.
object BaseDataNullCheckLambda : (BaseData) -> Any? {
    /**
     * Stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke(it: BaseData): Any? = null
}
