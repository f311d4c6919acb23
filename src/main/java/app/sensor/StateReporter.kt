/*
 * Remembers the latest tracking state seen in the stream and stamps it onto data that persists
 * state. process casts its filter input to DataFinalizationConfiguration, so any other input type
 * throws ClassCastException.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PersistsState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import kotlinx.coroutines.CoroutineScope

class StateReporter(
    coroutineScope: CoroutineScope,
    private val dataCustodian: StateDataHandler
) : SensorEventProcessorBase(coroutineScope) {
    /**
     * Stamped onto PersistsState data until the first StateData arrives.
     */
    private var lastState = "UBI_WARMUP"

    // ProcessorChain switches the custodian with the state's DataFinalizationConfiguration.
    @JvmField val custodian: StateDataHandler = dataCustodian

    override suspend fun process(filterInput: FilterInput, data: BaseData): BaseData? =
        (filterInput as DataFinalizationConfiguration).reportState(data)

    // Records the latest tracking state and passes the incoming data through unchanged.
    suspend fun DataFinalizationConfiguration.reportState(data: BaseData?): BaseData? {
        when (data) {
            is PersistsState -> data.persist(lastState)
            is StateData -> {
                // Updated before the custodian check, so later data persists this state even when
                // the custodian is off.
                lastState = data.trackingState
                if (dataCustodianEnabled) {
                    dataCustodian.handleState(data)
                }
            }
        }
        return data
    }
}
