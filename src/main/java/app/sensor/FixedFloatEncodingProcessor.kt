package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.FixedFloatEncodable
import kotlinx.coroutines.CoroutineScope

/**
 * Rewrites the values of fixed-float encodable data in place through the converter, so they are
 * stored and uploaded in their fixed-float form. Other data passes through unchanged.
 */
class FixedFloatEncodingProcessor(
    val converter: Converter,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase(coroutineScope) {

    override suspend fun process(input: FilterInput, data: BaseData): BaseData {
        if (data is FixedFloatEncodable) {
            data.encode(converter)
        }
        return data
    }
}
