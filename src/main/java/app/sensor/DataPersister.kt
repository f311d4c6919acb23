/*
 * A processing stage that writes Persisted data through the PersistedStateWriter and passes every
 * input on unchanged. Collector data and any other type are logged instead of written.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted
import kotlinx.coroutines.CoroutineScope

class DataPersister(
    val dataStore: PersistedStateWriter,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase(coroutineScope) {

    override suspend fun process(input: FilterInput, data: BaseData): BaseData {
        return persistData(data)
    }

    suspend fun persistData(data: BaseData): BaseData {
        // Branch order matters: a value that is both Persisted and CollectorData is written, since
        // the Persisted case is checked first.
        when (data) {
            is Persisted -> dataStore.writePersisted(data)
            is CollectorData -> Log.info(
                DataPersister::class.java.simpleName,
                "Collector data is not persisted",
                emptyMap(),
                null
            )
            else -> Log.error(
                DataPersister::class.java.simpleName,
                "Unknown data type",
                hashMapOf("data_type" to data::class.java.simpleName),
                null
            )
        }
        // The input is returned in every branch, including the unknown-type one, so the next stage
        // still receives it.
        return data
    }
}
