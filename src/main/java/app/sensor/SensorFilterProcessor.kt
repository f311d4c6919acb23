package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

/**
Filter Processor:
Forwards sensor samples to the filter engine when enabled in the current config
and the engine configuration rate is 1.
 */
internal class SensorFilterProcessor(
    private val filterEngine: NativeEngine,
    private val currentConfigProvider: ConfigProvider,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase<FilterEngineConfiguration?>(coroutineScope) {

    override suspend fun process(
        engineConfiguration: FilterEngineConfiguration?,
        data: BaseData
    ) {
        error("unused")
    }

    override fun createCollector() = SensorCollector(this)

    /**
     * Catches Throwable so that a failure on one sample is logged and dropped instead of reaching
     * the caller.
     */
    @Suppress("TooGenericExceptionCaught")
    internal suspend fun processWithLogging(data: BaseData, engineConfiguration: FilterEngineConfiguration?) {
        try {
            dispatchSample(data, engineConfiguration)
        } catch (exception: Throwable) {
            // The payload names the runtime classes of the processor and the sample, e.g.
            // AccelerometerData, so failures can be told apart by sample type.
            LoggerFacade.instance.logError(
                tag = SensorFilterProcessor::class.java.simpleName,
                message = "Processing failure",
                payload = hashMapOf(
                    "processor" to javaClass.simpleName,
                    "data_type" to data::class.java.simpleName
                ),
                error = exception
            )
        }
    }

    private suspend fun dispatchSample(data: BaseData, engineConfiguration: FilterEngineConfiguration?) {
        // The config is read again for every sample, so a change applies from the next sample on.
        // A null engine configuration fails the rate check, and nothing is submitted.
        if (currentConfigProvider.getCurrentConfig().writeLocationTuples && engineConfiguration?.rate == 1) {
            // Each sample type is sent with its own fixed sensorMask. Timestamps go from
            // nanoseconds to microseconds and are truncated, e.g. 1,500,999 ns becomes 1,500 µs.
            // Accelerometer and gravity axes are negated. Pressure is scaled by 0.1, e.g. 1013.25
            // becomes 101.325, and padded with two zeros to make three values. Quaternions send
            // four values in x, y, z, w order. Sample types not listed here are ignored.
            when (data) {
                is AccelerometerData ->
                    filterEngine.submit(
                        sensorMask = 1,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
                            floatArrayOf(
                                -data.xAccel,
                                -data.yAccel,
                                -data.zAccel
                            )
                    )

                is GyroscopeData ->
                    filterEngine.submit(
                        sensorMask = 4,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
                            floatArrayOf(
                                data.xGyroscope,
                                data.yGyroscope,
                                data.zGyroscope
                            )
                    )

                is PressureData ->
                    filterEngine.submit(
                        sensorMask = 6,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
                            floatArrayOf(
                                data.pressure * 0.1f,
                                0.0f,
                                0.0f
                            )
                    )

                is MagnetometerData ->
                    filterEngine.submit(
                        sensorMask = 14,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
                            floatArrayOf(
                                data.xUncalibrated,
                                data.yUncalibrated,
                                data.zUncalibrated
                            )
                    )

                is GravityData ->
                    filterEngine.submit(
                        sensorMask = 9,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
                            floatArrayOf(
                                -data.xAccel,
                                -data.yAccel,
                                -data.zAccel
                            )
                    )

                is QuaternionData ->
                    filterEngine.submit(
                        sensorMask = 105,
                        timestamp =
                            TimeUnit.NANOSECONDS.toMicros(
                                data.processedTimestamp
                            ),
                        data =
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
