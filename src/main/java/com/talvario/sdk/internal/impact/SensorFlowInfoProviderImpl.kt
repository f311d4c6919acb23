/*
 * Builds SensorFlowInfo from the version stored under the sensorflow key in the config store and
 * from the configuration's JSON config tree.
 */
package com.talvario.sdk.internal.impact

import app.events.ConfigStore
import com.talvario.sdk.InternalConfiguration

class SensorFlowInfoProviderImpl(
    private val configuration: InternalConfiguration,
    private val sensorEngineSdkVersions: ConfigStore
): SensorFlowInfoProvider {
    override fun sensorFlowImpactInfo(): SensorFlowInfo {
        // An absent key gives an empty version; a stored value that is not a String throws on the
        // cast.
        val sensorFlowVersion = sensorEngineSdkVersions.settings.getOrDefault(SENSORFLOW_KEY, "") as String
        return SensorFlowInfo(
            version = sensorFlowVersion,
            config = configuration.sensorFlowConfigJsonTree
        )
    }

    companion object {
        const val SENSORFLOW_KEY = "sensorflow"
    }
}
