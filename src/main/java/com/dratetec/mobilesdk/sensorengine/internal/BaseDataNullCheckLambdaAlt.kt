package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

// Ignores the incoming data and yields null.
object BaseDataNullCheckLambdaAlt : (BaseData) -> Any? {
    /**
     * Stateless singleton that behaves identically to BaseDataNullCheckLambda.
     */
    override fun invoke(it: BaseData): Any? = null
}
