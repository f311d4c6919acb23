/*
 * Turns a map from collector classes to their states into the set of sensor flow types whose
 * collectors are STARTED, and emits that set downstream. Filtering happens first, then each
 * remaining class is translated to a flow type.
 */
package app.sensor

import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType
import com.dratetec.mobilesdk.sensorengine.internal.x9
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

class SensorTypeMapper(
    val downstream: FlowCollector<Any?>,
    val sensorRegistry: SensorTypeCollector
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val typeStateMap = value as Map<*, *>
        val typeStartedMap = LinkedHashMap<Any?, Any?>()

        // The first pass keeps only entries whose value equals x9.STARTED, preserving the map's
        // iteration order.
        for (entry in typeStateMap.entries) if (entry.value == x9.STARTED) {
            typeStartedMap[entry.key] = entry.value
        }

        val destination = ArrayList<SensorFlowSensorType>()
        for (startedEntry in typeStartedMap.entries) {
            // Every started key must be a KClass, or this cast throws.
            val sensorType = startedEntry.key as KClass<*>
            // MotionSensorCollector and SensorEventCollector both map to QUATERNION. Any unlisted
            // class yields null and is skipped.
            val flowType = when (sensorType) {
                SensorEventConverter2::class -> SensorFlowSensorType.ACCELEROMETER
                GyroscopeCollector::class -> SensorFlowSensorType.GYROSCOPE
                LocationTupleCollector::class -> SensorFlowSensorType.LOCATION
                MagnetometerSensorCollector::class -> SensorFlowSensorType.MAGNETOMETER
                PressureEventProcessor::class -> SensorFlowSensorType.PRESSURE
                MotionSensorCollector::class, SensorEventCollector::class -> SensorFlowSensorType.QUATERNION
                UserAccelerationCollector::class -> SensorFlowSensorType.USER_ACCELERATION
                else -> null
            }
            if (flowType != null) {
                destination.add(flowType)
            }
        }
        // toSet removes duplicates, so if both quaternion collectors are started, QUATERNION
        // appears once. When nothing is started, an empty set is still emitted.
        val flowTypes = destination.toSet()
        downstream.emit(flowTypes as Any?)
    }
}
