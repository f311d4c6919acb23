/*
 * Runs one accelerometer sample through the latency processor and an in-memory Room database.
 * Processing turns the 5,000,000,000 ns timestamp into 5,000,000 µs, and the stored row reads back
 * with a timestamp of 5,000 ms.
 */
package app.sensor

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A collector's sample (nanoseconds) passes the latency processor and is stored in milliseconds, not as 0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredTimestampTest {
    @Test
    fun processedSampleIsStoredWithItsTime() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), SensorEngineDatabase::class.java)
            .allowMainThreadQueries().build()
        val sample = AccelerometerData(5_000_000_000L, 1f, 2f, 3f, "UBI_DRIVING", 0L)
        // The Unconfined scope runs any coroutine the processor launches on this thread until its
        // first suspension, so its work is done before the next assertion.
        TimestampLatencyProcessor(CoroutineScope(Dispatchers.Unconfined)).process(NullDataSource.INSTANCE, sample)
        assertEquals(5_000_000L, sample.timestampInMicros)
        db.accelerometerDao().insertAll(listOf(sample))
        assertEquals(listOf(5_000L), db.accelerometerDao().getBetween(10L, Long.MAX_VALUE).map { it.timestamp })
        db.close()
    }
}
