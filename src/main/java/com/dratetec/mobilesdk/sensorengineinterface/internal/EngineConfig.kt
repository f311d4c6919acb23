package com.dratetec.mobilesdk.sensorengineinterface.internal

/** The names the engine controllers use for the [RecordingMode] they apply. */
typealias EngineConfig = RecordingMode

typealias SensorEngineConfig = RecordingMode
