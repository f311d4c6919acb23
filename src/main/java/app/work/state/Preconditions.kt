package app.work.state

import android.util.Log
import androidx.room.util.appendPlaceholders as roomAppendPlaceholders
import app.sensor.SensorListener
import app.sensor.StateConfigParams
import app.sensor.TimedValue
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlin.math.roundToInt

/**
 * Shared static helpers used across the engine, the SDK and the app:
 * channel creation and trySend result reporting, and the filter-engine clock
 * read in epoch milliseconds.
 */
object Preconditions {

    /** Appends "?" placeholders separated by commas, for an IN (...) list of the given size. */
    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        roomAppendPlaceholders(builder, count)
    }

    // Numbers.

    @JvmStatic
    fun toIntValue(value: Double): Int = value.roundToInt()

    /** A percentage value rounded to a whole number, as text: 12.5 gives "13". */
    @JvmStatic
    fun formatPercent(value: Double): String = value.roundToInt().toString()

    // Coroutines and channels.

    @JvmStatic
    fun newJob(): Job = Job()

    @JvmStatic
    suspend fun cancelAndJoin(job: Job) {
        job.cancel()
        job.join()
    }

    /**
     * Channel(capacity, onBufferOverflow, onUndeliveredElement) where each bit of defaults picks
     * the default of one argument: 1 capacity (rendezvous), 2 overflow (suspend), 4 no callback.
     */
    @JvmStatic
    fun createChannel(
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        onUndeliveredElement: ((Any?) -> Unit)?,
        defaults: Int
    ): Channel<Any?> = Channel(
        if (defaults and 1 != 0) Channel.RENDEZVOUS else capacity,
        if (defaults and 2 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        if (defaults and 4 != 0) null else onUndeliveredElement
    )

    @JvmStatic
    fun newChannel(
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        onUndeliveredElement: ((Any?) -> Unit)?,
        defaults: Int
    ): Channel<Any?> = createChannel(capacity, onBufferOverflow, onUndeliveredElement, defaults)

    /**
     * A trySend that did not deliver is logged under the caller's tag; it is never thrown. A full
     * buffer and a closed channel are told apart in the message.
     */
    private fun logFailedSend(tag: String, result: ChannelResult<*>) {
        if (result.isFailure) {
            val reason = if (result.isClosed) "channel closed" else "channel full"
            Log.w(tag, "trySend failed: $reason", result.exceptionOrNull())
        }
    }

    @JvmStatic @JvmName("reportResult")
    fun reportResult(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("reportSendResult")
    fun reportSendResult(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("traceSendResult")
    fun traceSendResult(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("checkSendResult")
    fun checkSendResult(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("reportChannelResult")
    fun reportChannelResult(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("checkSent")
    fun checkSent(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("reportOffer")
    fun reportOffer(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("log")
    fun log(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    @JvmStatic @JvmName("logValue")
    fun logValue(tag: String, result: ChannelResult<*>) = logFailedSend(tag, result)

    /** A failed setup of the high-rate recorder: logged as an error, never thrown. */
    @JvmStatic
    fun reportFailure(logger: SensorListener, callSiteInfo: Map<String, String>) {
        logger.logError("PabloEngineFactory", "Pablo setup failed", callSiteInfo, null)
    }

    // Pipeline: the unified pipeline detects impacts itself and applies the filter-engine
    // configuration when the engine is enabled.

    @JvmStatic
    fun isEnabled(pipelineConfig: PipelineConfig): Boolean = pipelineConfig == PipelineConfig.UNIFIED

    @JvmStatic
    fun shouldDisableImpactDetection(pipelineConfig: PipelineConfig): Boolean =
        pipelineConfig == PipelineConfig.UNIFIED

    // Recording-state predicates: true while enhanced trip recording is available and enabled for
    // the device; the state factories then add the 50 Hz accelerometer and finalize the data.

    private fun enhancedTripRecording(params: StateConfigParams): Boolean {
        val state = params.configuredMode.modeConfigParams.enhancedTripRecordingState
        return state.isAvailable && state.isEnabledForDevice
    }

    @JvmStatic
    fun isHighRateSampling(params: StateConfigParams): Boolean = enhancedTripRecording(params)

    @JvmStatic
    fun usesHighSampleRate(params: StateConfigParams): Boolean = enhancedTripRecording(params)

    @JvmStatic
    fun isDriving(params: StateConfigParams): Boolean = enhancedTripRecording(params)

    @JvmStatic
    fun shouldUseFilter(params: StateConfigParams): Boolean = enhancedTripRecording(params)

    @JvmStatic
    fun isDataFinalizationEnabled(params: StateConfigParams): Boolean = enhancedTripRecording(params)

    // Filter-engine clock: the engine counts in microseconds; these give epoch milliseconds.

    private fun engineMillis(clock: TimedValue): Long = clock.timestamp / 1_000L

    @JvmStatic
    fun currentTime(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun currentTimeMillis(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun currentTimestamp(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun validTimestamp(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun readTime(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun evaluate(clock: TimedValue): Long = engineMillis(clock)

    @JvmStatic
    fun resolve(clock: TimedValue): Long = engineMillis(clock)
}
