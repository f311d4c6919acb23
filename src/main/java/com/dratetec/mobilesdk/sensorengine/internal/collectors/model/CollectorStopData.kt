package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass

/**
 * Emitted before a collector's stop; names the stopped collector's class.
 */
data class CollectorStopData(
    val collector: KClass<*>,
) : BaseData(), CollectorData
