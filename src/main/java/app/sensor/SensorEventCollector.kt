/*
 * Supplies the base SensorCollector with the flow factory, converter and time provider passed to
 * the constructor, plus a fixed rate value. Each SensorEvent becomes BaseData through the
 * converter's quaternion conversion, which also receives this collector's KClass.
 */
package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class SensorEventCollector(
    sensorProvider: SensorTypeFlowFactory,
    dataConverter: SensorEventConverter,
    timeProvider: TimeProvider
) : SensorCollector() {

    private val sensorType: SensorEventConverter = dataConverter
    private val sensorManager: SensorTypeFlowFactory = sensorProvider
    private val timeProvider: TimeProvider = timeProvider

    override fun getSensorType(): SensorEventConverter = sensorType
    override fun getSensorRate(): Int = 11
    override fun getSensorManager(): SensorTypeFlowFactory = sensorManager
    override fun getTimeProvider(): TimeProvider = timeProvider

    override fun createData(
        converter: SensorEventConverter, sensorValues: SensorEvent
    ): BaseData {
        return converter.toQuaternionData(sensorValues, SensorEventCollector::class)
    }
}
