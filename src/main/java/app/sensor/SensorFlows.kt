/*
 * Implements EngineController by forwarding every call to the controller reached through
 * initializer.fetchSnapshot(), resolved again on each call rather than cached. Both flows are
 * cold, so a fetch happens only when one of them is collected.
 */
package app.sensor

import app.events.DataChunk
import app.events.EngineController
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SensorFlows(private val initializer: DataFetcher) : EngineController {
    /**
     * Each collector triggers its own fetch and then relays everything from that controller's
     * flow.
     */
    private val dataFlow     = flow { emitAll(fetchSnapshot().observeEvents()) }
    private val statusFlow = flow { emitAll(fetchSnapshot().observeState()) }

    override fun observeEvents(): Flow<Any?> = dataFlow
    override fun observeState() : Flow<Any?>  = statusFlow

    /**
     * May suspend while the initializer produces its snapshot.
     */
    suspend fun fetchSnapshot() = initializer.fetchSnapshot().channels.engineController

    override suspend fun start() = fetchSnapshot().start()

    override suspend fun setEnabled(enabled: Boolean) = fetchSnapshot().setEnabled(enabled)

    override suspend fun setRecording(recording: Boolean) = fetchSnapshot().setRecording(recording)

    override suspend fun applyConfig(config: RecordingMode) = fetchSnapshot().applyConfig(config)

    // The given chunk is passed on to the current controller.
    override suspend fun applyChunk(chunk: DataChunk?) = fetchSnapshot().applyChunk(chunk)
}
