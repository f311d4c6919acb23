/*
 * Derives an ImpactConfig from an enabled flag and a settings map, using defaults where a value is
 * missing.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ImpactConfig

import configvalues.asBooleanOrNull
import configvalues.asIntOrNull
import configvalues.crashListenerRule

import rules.isSatisfied

class ImpactConfigBuilder(
    private val enabled: Boolean,
    private val settings: Map<String, Any>,
) {
    fun build(): ImpactConfig {
        // Detection is on only when enabled is true, the setting is exactly true and the rule is
        // satisfied. A missing key counts as false.
        val impactDetectionEnabled =
            enabled &&
                settings["filterengine_crash_listener_enabled"].asBooleanOrNull() == true &&
                settings.crashListenerRule().isSatisfied()
        val impactDetectionSeconds = settings["phone_impact_duration_seconds"].asIntOrNull() ?: 180
        val impactDetectionHistorySeconds = settings["phone_impact_buffer_history_seconds"].asIntOrNull() ?: 35
        return ImpactConfig(
            impactDetectionEnabled,
            impactDetectionSeconds,
            impactDetectionHistorySeconds,
        )
    }
}
