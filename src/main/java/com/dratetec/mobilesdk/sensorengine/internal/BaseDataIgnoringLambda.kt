/*
 * Stateless function object that accepts any BaseData, always returns null and so discards its
 * input.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

object BaseDataIgnoringLambda : (BaseData) -> Any? {
    override fun invoke(p1: BaseData): Any? {
        return null
    }

}
