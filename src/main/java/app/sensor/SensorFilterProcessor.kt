/*
 * Watches sensor samples flowing through a collector and, as a side effect, forwards recognised
 * sample types to a native filter engine, leaving the flow's elements unchanged. For each sample,
 * createCollector reads the configuration currently held in stateFlow and passes it to
 * processWithLogging. That method calls dispatchSample, which checks the current config flag and
 * the rate before turning the sample into a channel number, a microsecond timestamp and a float
 * array. Failures other than cancellation are logged and swallowed, so one bad sample does not end
 * the flow.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

/**
Filter Processor:
Forwards sensor samples to the filter engine when enabled in the current config
and the engine configuration rate is 1.
 */
class SensorFilterProcessor(
    private val filterEngine: NativeEngine,
    private val currentConfigProvider: CurrentConfigProvider,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase(coroutineScope) {

    override suspend fun process(
        engineConfiguration: FilterInput?,
        data: BaseData
    ): BaseData? {
        error("unused")
    }

    /**
     * Every sample passes on unchanged; on the way it is handed to the filter engine under the
     * current engine configuration.
     */
    override fun createCollector(): (Flow<Any?>) -> Flow<Any?> = { upstream ->
        upstream.onEach { data ->
            if (data is BaseData) processWithLogging(data, stateFlow.value as FilterEngineConfiguration?)
        }
    }

    /**
     * Catches Throwable so that any failure in dispatch, including one thrown by filterEngine, is
     * logged with the processor and sample class names instead of propagating into the collector's
     * flow.
     */
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun processWithLogging(data: BaseData, engineConfiguration: FilterEngineConfiguration?) {
        try {
            dispatchSample(data, engineConfiguration)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown first so that cancelling the collecting coroutine still
            // stops it; otherwise the generic Throwable catch below would swallow it.
            throw exception
        } catch (exception: Throwable) {
            // data_type records the concrete sample class, e.g. GyroscopeData, so that failures
            // can be traced to a sensor type.
            LoggerFacade.instance.logError(
                SensorFilterProcessor::class.java.simpleName,
                "Processing failure",
                hashMapOf(
                    "processor" to javaClass.simpleName,
                    "data_type" to data::class.java.simpleName
                ),
                exception
            )
        }
    }

    /**
     * Maps each sample type to a fixed channel id passed as the first argument, converts its
     * nanosecond processed timestamp to microseconds and packs its values into a float array;
     * types that are not listed are ignored.
     */
    private suspend fun dispatchSample(data: BaseData, engineConfiguration: FilterEngineConfiguration?) {
        // Both gates are checked again for every sample: the current config's
        // javaSideFeSensorCollection flag must be true and the rate must be exactly 1. A null
        // configuration fails the rate check, so nothing is submitted.
        if (currentConfigProvider.getCurrentConfig().javaSideFeSensorCollection && engineConfiguration?.rate == 1) {
            // Accelerometer and gravity axes are negated. Pressure is scaled by 0.1 (1013.25
            // becomes 101.325) and padded with two zeros to keep three floats. Quaternions send
            // four floats in x, y, z, w order. Timestamps truncate, so 1,500,999 ns becomes 1,500
            // µs.
            when (data) {
                is AccelerometerData ->
                    filterEngine.submitSamples(
                        1,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                -data.xAccel,
                                -data.yAccel,
                                -data.zAccel
                            )
                    )

                is GyroscopeData ->
                    filterEngine.submitSamples(
                        4,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                data.xGyroscope,
                                data.yGyroscope,
                                data.zGyroscope
                            )
                    )

                is PressureData ->
                    filterEngine.submitSamples(
                        6,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                data.pressure * 0.1f,
                                0.0f,
                                0.0f
                            )
                    )

                is MagnetometerData ->
                    filterEngine.submitSamples(
                        14,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                data.xUncalibrated,
                                data.yUncalibrated,
                                data.zUncalibrated
                            )
                    )

                is GravityData ->
                    filterEngine.submitSamples(
                        9,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                -data.xAccel,
                                -data.yAccel,
                                -data.zAccel
                            )
                    )

                is QuaternionData ->
                    filterEngine.submitSamples(
                        105,
                            TimeUnit.NANOSECONDS.toMicros(
                                data.getProcessedTimestamp()
                            ),
                            floatArrayOf(
                                data.x,
                                data.y,
                                data.z,
                                data.w
                            )
                    )

                else -> Unit
            }
        }
    }
}
