/*
 * Turns a detected impact into a SensorEngineImpactData payload. getImpactFlow runs pollImpacts
 * inside a flow, passing the impact, the lookback and this builder, while buildPayload joins the
 * impact's fields with the clock, the first configuration event and the stored SDK version.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.events.ConfigStore
import app.events.EventFlowProvider
import app.events.SensorEngineImpactData
import com.dratetec.mobilesdk.sensorengine.internal.pollImpacts
import java.util.concurrent.TimeUnit

/**
 * Builds impact payloads from impact data.
 */
internal class ImpactPayloadBuilder(val impactTickHistory: StringFetcher, val timeProvider: TimingSource, val sdkConfiguration: EventFlowProvider, val sdkVersions: ConfigStore) : ImpactDataSource {
    override fun getImpactFlow(impactData: ImpactData, lookback: Int, limit: Int): Flow<SensorEngineImpactData> {
        // buffer() lets polling run ahead of a slow collector through a channel instead of pausing
        // at each emit.
        return flow {
            // A payload built from the same impactData with freshly fetched ticks, every 10 s.
            pollImpacts(impactData, lookback, this@ImpactPayloadBuilder)
        }.buffer()
    }

    companion object {
        internal suspend fun ImpactPayloadBuilder.buildPayload(impactData: ImpactData): SensorEngineImpactData {
            // Current time truncated to whole seconds minus secondsAgo: at 5,999 ms with
            // secondsAgo 2 this is 5 - 2 = 3.
            val skipTicks = TimeUnit.MILLISECONDS.toSeconds(timeProvider.currentTimeMillis()) - impactData.secondsAgo

            // Suspends for the first configuration event only; a value that is not a Map throws
            // ClassCastException.
            val configuration = sdkConfiguration.observeEvents().first() as Map<*, *>
            // A missing or non-string entry becomes an empty JSON object.
            val sensorFlowJson = configuration["sensorflow_config_json"] as? String ?: "{}"
            val impactFlowSdkVersion = sdkVersions.settings.getOrDefault("sensorflow", "") as String
            val impactPayload =
                SensorEngineImpactData(
                    0,
                    impactData.guid,
                    impactData.planarMagnitude,
                    impactData.durationMillis.toLong(),
                    skipTicks,
                    impactData.phoneTimestamp,
                    timeProvider.currentTimeMillis(),
                    "",
                    impactData.phoneImpactAlgorithmVersion,
                    sensorFlowJson,
                    impactFlowSdkVersion,
                    "phone",
                )
            return impactPayload
        }
    }
}
