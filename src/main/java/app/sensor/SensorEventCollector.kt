package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class SensorEventCollector(
    sensorProvider: SensorFlowFactory2,
    dataConverter: SensorEventConverter,
    timeProvider: TimeProvider
) : SensorCollector() {

    private val sensorType: SensorEventConverter = dataConverter
    private val sensorManager: SensorFlowFactory2 = sensorProvider
    private val timeProvider: TimeProvider = timeProvider

    override fun getSensorType(): SensorEventConverter = sensorType
    override fun getSensorRate(): Int = 11
    override fun getSensorManager(): SensorFlowFactory2 = sensorManager
    override fun getTimeProvider(): TimeProvider = timeProvider

    override fun createData(
        converter: SensorEventConverter, sensorValues: SensorEvent
    ): BaseData {
        return converter.toQuaternionData(sensorValues, SensorEventCollector::class)
    }
}
