package com.talvario.sdk.internal.engine

import app.events.FilterEngineConfiguration
import app.events.ListenerRegistry
import app.events.SensorStorage
import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import com.talvario.sdk.CmtService
import com.talvario.sdk.CLog
import com.talvario.sdk.FeConfigFactory
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * The legacy filter engine calls on the sensor engine's filter engine (its SensorStorage side):
 * the trip's JSON tuples, locations and tag data go in, and the engine's clocks come out. The
 * engine's suspending calls are awaited on the calling thread, as the legacy callers expect.
 */
class FilterEngineOneCmt @Inject constructor(
    private val filterEngine: SensorStorage,
    private val feConfigFactory: FeConfigFactory,
    /** The engine's manual driving state: the trip service's drive, as its recording level changes. */
    private val sink: ListenerRegistry,
) : FilterEngineInterface {
    private var configuration: FilterEngineConfiguration? = null

    override fun setRate(rate: Int) {
        filterEngine.setSampleCount(rate)
        registerDrivingState()
    }

    override fun allowClockJumps(allow: Boolean) {
        filterEngine.setEnabled(allow)
        registerDrivingState()
    }

    /** The trip service sets the rate and clock jumps as its drive starts and ends. */
    private fun registerDrivingState() {
        sink.register(if (CmtService.isInDrive()) DrivingState.DRIVING else DrivingState.NOT_DRIVING)
    }

    /** Null for both clears the engine's listeners; the engine's callbacks reach both listeners. */
    override fun setListeners(duplicateListener: DuplicateListener?, eventListener: EngineEventListener?) {
        if (duplicateListener == null || eventListener == null) {
            filterEngine.setCallbacks(null)
            return
        }
        filterEngine.setCallbacks(FilterEngineListenerImpl(duplicateListener, eventListener))
    }

    /** Configures the engine again only when the configuration for this mode differs. */
    @Synchronized
    override fun reconfigureFilterEngineIfNecessary(rawMode: Boolean) {
        val fe = feConfigFactory.create(rawMode)
        val next = FilterEngineConfiguration(
            fe.enableMag, fe.enablePressure, false, fe.enableRawData, fe.jsonTree, fe.defaultSampleRate
        )
        if (next != configuration) {
            CLog.i(TAG, "reconfiguring filter engine rawMode=$rawMode")
            filterEngine.setFilterConfiguration(next)
            configuration = next
        }
    }

    override fun pushJSON(name: String, json: String) {
        runBlocking { filterEngine.writeRecord(name, json) }
    }

    override fun pushJSONListEntry(name: String, json: String) {
        runBlocking { filterEngine.updateRecord(name, json) }
    }

    override fun pushLocationAsJSON(location: String, gps: Boolean) {
        runBlocking { filterEngine.saveFlag(location, gps) }
    }

    override fun pushRawTagStatus(status: ByteArray): Int = runBlocking { filterEngine.appendBytes(status) }

    override fun pushRawTagPacket(data: ByteArray, mac: String) {
        runBlocking { filterEngine.writeBytes(data, mac) }
    }

    override fun tagDisconnected() {
        filterEngine.trim()
    }

    override fun flagTagSeriesBreak() {
        filterEngine.clearStorage()
    }

    override fun pushServerTimestamp(nsTimestamp: Long) {
        filterEngine.lastTimestamp = nsTimestamp
    }

    override fun servtimeReady(): Boolean = filterEngine.hasPending()

    override fun servtimeMicros(): Long = filterEngine.count

    override fun getClockInMicros(): Long = filterEngine.lastTimestamp

    private companion object {
        const val TAG = "FilterEngineOneCmt"
    }
}
