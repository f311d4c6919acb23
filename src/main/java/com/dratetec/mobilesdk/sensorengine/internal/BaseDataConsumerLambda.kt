/*
 * Accepts a BaseData value, ignores it and returns null on every call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal object BaseDataConsumerLambda : (BaseData) -> Nothing? {
    override fun invoke(base: BaseData): Nothing? {
        return null
    }
}
