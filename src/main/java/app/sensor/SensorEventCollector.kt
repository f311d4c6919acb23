package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class SensorEventCollector(
    sensorProvider: SensorProvider,
    dataConverter: DataConverter,
    timeProvider: TimeProvider
) : SensorCollector() {

    override val sensorType: DataConverter = dataConverter
    override val sensorRate: Int = 11
    override val sensorManager: SensorProvider = sensorProvider
    override val timeProvider: TimeProvider = timeProvider

    override fun DataConverter.createData(
        sensorValues: SensorEvent
    ): BaseData {
        // Conversion goes through DataConverter.convert with this class, not through the receiver.
        return DataConverter.convert(sensorValues, SensorEventCollector::class)
    }
}
