package com.dratetec.mobilesdk.sensorengineinterface.internal

/** The name the engine's internal configuration uses for [SensorEnginePlaybackMode]. */
typealias PlaybackMode = SensorEnginePlaybackMode

/** The name the playback controller uses for [SensorEnginePlaybackMode]. */
typealias SensorEngineMode = SensorEnginePlaybackMode
