/*
 * Holds a nullable BaseData slot; invoking it calls the owner's handleData with null and returns
 * that result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import app.sensor.TupleCollector2

class BaseDataContinuation(private val owner: TupleCollector2) {
    var data: BaseData? = null
    suspend fun invoke(): Any? {
        return owner.handleData(null)
    }
}
