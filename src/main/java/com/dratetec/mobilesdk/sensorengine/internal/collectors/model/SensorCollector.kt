package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.FlowSource5

/**
 * The collector base that the records name as their origin.
 */
typealias SensorCollector = FlowSource5
