/*
 * Deserializes each JSON string it receives into an ImpactData using the Gson held by the session
 * object, then emits that object to the wrapped collector.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.FlowCollector

internal class ImpactDataMapper(
    private val upstream: FlowCollector<ImpactData>,
    private val serializers: SensorSession2,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        upstream.emit(
                serializers.gson.fromJson(
                    value as String?,
                    ImpactData::class.java
                )
            )
    }
}
