/*
 * Stateless shared function that accepts any BaseData and always returns null.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal object BaseDataIgnoringLambda2 : (BaseData) -> Any? {
    override fun invoke(baseData: BaseData): Any? = null
}
