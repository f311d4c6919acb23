package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The processing pipeline the engine runs. The heartbeat and config tuple report ordinal 0 as "b"
 * and 1 as "unified".
 */
enum class PipelineConfig {
    B,
    UNIFIED,
}
