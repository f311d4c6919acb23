package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/**
 * Emitted in place of data when a collector's flow fails; names the failed collector's class.
 */
data class CollectorFailData(
    val collector: KClass<*>,
) : BaseData(), CollectorData
