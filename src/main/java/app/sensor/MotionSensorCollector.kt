package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class MotionSensorCollector(
    sensorProvider: SensorFlowFactory2,
    dataConverter: SensorEventConverter,
    timeProvider: TimingSource
) : SensorCollector<SensorEventConverter>() {

    override val sensorType: SensorEventConverter = dataConverter
    override val sensorRate: Int = 15
    override val sensorManager: SensorFlowFactory2 = sensorProvider
    override val timeProvider: TimingSource = timeProvider

    override fun SensorEventConverter.createData(
        event: SensorEvent
    ): BaseData {
        // Tags each sample with this collector's class as its origin, so downstream consumers can
        // tell motion samples apart.
        return toQuaternionData(event, MotionSensorCollector::class )
    }
}
