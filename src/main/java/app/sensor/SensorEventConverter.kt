/*
 * Maps a sensor event's values array onto a quaternion, with values[0..2] as x, y, z and values[3]
 * as w, a fixed "UNKNOWN" tracking state and id 0.
 */
package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlin.reflect.KClass

class SensorEventConverter {
    fun toQuaternionData(event: SensorEvent, collectorOrigin: KClass<*>): QuaternionData{
        // Events with fewer than four values throw an index exception.
        val values = event.values

        val quaternionData = QuaternionData(
            timestamp = event.timestamp,
            w = values[3],
            x = values[0],
            y = values[1],
            z = values[2],
            trackingState = "UNKNOWN",
            id = 0L
        )

        @Suppress("UNCHECKED_CAST")
        quaternionData.setCollectorOrigin(collectorOrigin as KClass<out Collector>)
        return quaternionData
    }
}
