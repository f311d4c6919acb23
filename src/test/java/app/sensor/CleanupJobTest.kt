/*
 * Runs against the app's full component graph from AppTest. It waits for the initialized
 * AppComponent and inserts sensor rows at known clock times. It then drives the state reporter
 * from a moving state to a driving state and reads each table back. A second round repeats the
 * change with the custodian disabled.
 */
package app.sensor

import android.os.Looper
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UnprocessedTimestampData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.talvario.enterprise.mercurygo.AppTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Data retention cleanup, in the engine as the app's start builds it: once a trip starts, the
 * state reporter's custodian deletes the pre-trip sensor rows (the purgeable DAOs of the engine
 * database) stored between the last trip end and ten minutes before the potential start; other
 * tables and later rows stay, and a disabled custodian deletes nothing.
 */
@Config(instrumentedPackages = ["app.sensor.CleanupJobTest"])
class CleanupJobTest : AppTest() {

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // The block runs on the Default dispatcher so the test thread stays free to idle the
        // Robolectric main looper between polls. 200 polls of 50 ms give the 10 s in the error.
        val call = CoroutineScope(Dispatchers.Default).async { block() }
        for (i in 0 until 200) {
            if (call.isCompleted) return call.getCompleted()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Cancelled before failing so the coroutine does not outlive the test.
        call.cancel()
        throw AssertionError("no result within 10 s")
    }

    /**
     * Only the tracking state and the time vary; every other field is fixed.
     */
    private fun state(trackingState: String, time: Long) = StateData(0.5f, 0f, 0.0, 0.0, 0f, "test", trackingState, time, 0L, 0L)

    @Test
    fun tripStartDeletesThePreTripSensorRows() {
        val component = await {
            (ApiComponentHolder.getApiComponent().batteryMonitor as SensorEngineInitializer).state.first { it != null }
        } as AppComponent
        val reporter = component.systemServiceFactoryCase18.get() as StateReporter
        val clock = component.singleProviderCase1.get() as TimingSource
        val db = SensorEngineDatabase.instance!!
        // the last trip ended now; the next one may start 20 minutes later
        ProcessorChain.dispatchConfigs(reporter, setOf(DataFinalizationConfiguration(true)))
        val lastEnd = clock.currentTime()
        // Worked numbers: with lastEnd = T, start is T+20 min, so the window ends ten minutes
        // earlier, at T+10 min. early at T+5 min lies inside it and late at T+15 min lies outside.
        val start = lastEnd + 20 * 60_000L
        val early = clock.getTimestampOf(lastEnd + 5 * 60_000L)
        val late = clock.getTimestampOf(lastEnd + 15 * 60_000L)
        await {
            db.accelerometerDao().insertAll(listOf(AccelerometerData(early, 1f, 2f, 3f, "UBI_MOVING", 0L), AccelerometerData(late, 1f, 2f, 3f, "UBI_MOVING", 0L)))
            db.pressureDao().insertAll(listOf(PressureData(early, 1000f, "UBI_MOVING", 0L)))
            db.gyroscopeDao().insertAll(listOf(GyroscopeData(early, 1f, 2f, 3f, "UBI_MOVING", 0L)))
        }
        val disabled = DataFinalizationConfiguration(false)

        // A moving state one minute before start, then a driving state at start, forms the trip
        // start the custodian reacts to.
        await { reporter.process(DataFinalizationConfiguration(true), state("UBI_MOVING", start - 60_000L)) }
        await { reporter.process(DataFinalizationConfiguration(true), state("UBI_DRIVING", start)) }

        // Reads each DAO's rows back and keeps only their timestamps for comparison.
        fun times(dao: EventStore<*>): List<Long> = await { dao.getBetween(1000, Long.MAX_VALUE) as List<*> }.map { (it as UnprocessedTimestampData).timestamp }
        // The accelerometer table keeps only the row after the window.
        assertEquals(listOf(late), times(db.accelerometerDao()))
        // The pressure table loses its only row, which lies inside the window.
        assertEquals(emptyList<Long>(), times(db.pressureDao()))
        // The gyroscope row inside the window stays, so that table is left alone.
        assertEquals(listOf(early), times(db.gyroscopeDao()))

        // disabled, the custodian ignores the next trip start
        await { db.pressureDao().insertAll(listOf(PressureData(early, 1000f, "UBI_MOVING", 0L))) }
        // The new early pressure row survives a second moving-to-driving change once the disabled
        // configuration is dispatched and passed to process.
        ProcessorChain.dispatchConfigs(reporter, setOf(disabled))
        await { reporter.process(disabled, state("UBI_MOVING", start + 60_000L)) }
        await { reporter.process(disabled, state("UBI_DRIVING", start + 120_000L)) }
        assertEquals(listOf(early), times(db.pressureDao()))
    }
}
