package app.work.state

import android.util.Log
import app.sensor.SensorListener
import app.sensor.StateConfigParams
import app.sensor.TimedValue
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import kotlinx.coroutines.channels.ChannelResult

/**
 * Shared static helpers used across the engine, the SDK and the app: trySend result reporting,
 * the pipeline and recording-state checks, and the filter-engine clock read in epoch milliseconds.
 */
object EngineHelpers {

    /**
     * A trySend that did not deliver is logged under the caller's tag; it is never thrown. A full
     * buffer and a closed channel are told apart in the message.
     */
    @JvmStatic @JvmName("logFailedSend")
    fun logFailedSend(tag: String, result: ChannelResult<*>) {
        if (result.isFailure) {
            val reason = if (result.isClosed) "channel closed" else "channel full"
            Log.w(tag, "trySend failed: $reason", result.exceptionOrNull())
        }
    }

    /** A failed setup of the high-rate recorder: logged as an error, never thrown. */
    @JvmStatic
    fun reportFailure(logger: SensorListener, callSiteInfo: Map<String, String>) {
        logger.logError("PabloEngineFactory", "Pablo setup failed", callSiteInfo, null)
    }

    // Pipeline: the unified pipeline detects impacts itself and applies the filter-engine
    // configuration when the engine is enabled.

    @JvmStatic
    fun isUnifiedPipeline(pipelineConfig: PipelineConfig): Boolean = pipelineConfig == PipelineConfig.UNIFIED

    // Recording-state predicate: true while enhanced trip recording is available and enabled for
    // the device; the state factories then add the 50 Hz accelerometer and finalize the data.

    @JvmStatic
    fun isEnhancedTripRecordingEnabled(params: StateConfigParams): Boolean {
        val state = params.configuredMode.modeConfigParams.enhancedTripRecordingState
        return state.isAvailable && state.isEnabledForDevice
    }

    // Filter-engine clock: the engine counts in microseconds; this gives epoch milliseconds.

    @JvmStatic
    fun engineClockMillis(clock: TimedValue): Long = clock.timestamp / 1_000L
}
