package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Collector

/**
 * The collector base that the records name as their origin.
 */
typealias SensorCollector = Collector
