/*
 * Safe-casts a flow item, giving null unless it is a QuaternionRotationConfig.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowItem
import app.sensor.QuaternionRotationConfig

private fun SubtypeFilterLambda(it: FlowItem) = it as? QuaternionRotationConfig
