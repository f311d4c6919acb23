/*
 * Gives the base sensor collector a fixed converter, flow factory, timing source and a sensor rate
 * of 15, and turns each SensorEvent into quaternion data through that converter.
 */
package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class MotionSensorCollector(
    sensorProvider: SensorTypeFlowFactory,
    dataConverter: SensorEventConverter,
    timeProvider: TimingSource
) : SensorCollector() {

    private val sensorType: SensorEventConverter = dataConverter
    private val sensorManager: SensorTypeFlowFactory = sensorProvider
    private val timeProvider: TimingSource = timeProvider

    override fun getSensorType(): SensorEventConverter = sensorType
    override fun getSensorRate(): Int = 15
    override fun getSensorManager(): SensorTypeFlowFactory = sensorManager
    override fun getTimeProvider(): TimingSource = timeProvider

    override fun createData(
        converter: SensorEventConverter, event: SensorEvent
    ): BaseData {
        // Passing this class tags the resulting data with MotionSensorCollector as its collector
        // origin.
        return converter.toQuaternionData(event, MotionSensorCollector::class )
    }
}
