/*
 * Adapts one of six targets to a FlowCollector: arity picks both how emit casts and forwards each
 * value and which function reference stands for this collector in equality checks. Arity 0 through
 * 4 select fixed target types, and any other value falls to the DrivingStateController branch. A
 * target whose type does not match its arity fails with a ClassCastException at the first emit or
 * equality call.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.ForegroundAction
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Collector that forwards each value to the target selected by arity
class DelegatingCollector(
    val arity: Int,
    val target: Any
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Two collectors are equal when both are function adapters whose delegates compare equal, so
     * equality follows the referenced function and receiver rather than the wrapper instance.
     */
    override fun equals(other: Any?) = other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override suspend fun emit(value: Any?) {
        when (arity) {
            0 -> (target as RecordedDataWriter).writeRecord(value as RecordedData)
            // Arity 1 appends every value, null included, to the target list.
            1 -> (target as MutableList<Any?>).add(value)
            2 -> (target as StateDataRecorder).insertStateDataPoint(value as ConfiguredState)
            // Arity 3 saves a chunk of persisted items; failures are logged and not rethrown, so
            // collection carries on.
            3 -> {
                val chunk = value as List<Persisted>
                val dataStore = target as PersistedDataStore
                try {
                    dataStore.saveChunk(chunk)
                } catch (e: CancellationException) {
                    // Cancellation is logged at info level instead of being rethrown.
                    LoggerFacade.instance.logInfo(PersistedDataStore::class.java.simpleName, "DataStore.saveChunk cancelled", emptyMap<String, Any>(), null)
                } catch (e: Throwable) {
                    LoggerFacade.instance.logError(PersistedDataStore::class.java.simpleName, "DataStore.saveChunk failed", emptyMap<String, Any>(), e)
                }
            }
            4 -> (target as ForegroundServiceController).updateForegroundService(value as ForegroundAction)
            else -> (target as DrivingStateController).runDriveLoop(value as ConfiguredState)
        }
    }

    /**
     * Builds a fresh reference on every call, so equals and hashCode depend on how these
     * references compare rather than on instance identity.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (arity) {
            0 -> AdaptedFunctionReference(2, target as RecordedDataWriter, RecordedDataWriter::class.java, "writeData", "writeData(Lcom/dratetec/mobilesdk/sensorengine/internal/playback/model/RecordedData;)V", 4)
            1 -> AdaptedFunctionReference(2, target as MutableList<*>, MutableList::class.java, "add", "add(Ljava/lang/Object;)Z", 12)
            2 -> FunctionReferenceImpl(2, target as StateDataRecorder, StateDataRecorder::class.java, "insertStateDataPoint", "insertStateDataPoint(Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/ConfiguredState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
            3 -> AdaptedFunctionReference(2, target as PersistedDataStore, PersistedDataStore::class.java, "saveChunkWithErrorHandling", "saveChunkWithErrorHandling(Ljava/util/List;)V", 4)
            4 -> AdaptedFunctionReference(2, target as ForegroundServiceController, ForegroundServiceController::class.java, "updateForegroundService", "updateForegroundService(Lcom/dratetec/mobilesdk/sensorengine/internal/service/ForegroundServiceControllerImpl\$Action;)V", 4)
            else -> FunctionReferenceImpl(2, target as DrivingStateController, DrivingStateController::class.java, "handleStateChange", "handleStateChange(Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/ConfiguredState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
        }
}
