package app.sensor

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Upload batching: the uploader's data access reads at most the group's batch size per table,
 * only rows older than the collect-only cutoff, and stops when the same rows come back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadBatchingTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SensorEngineDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun batchesStopAtTheSizeAndTheCollectOnlyCutoff() = runBlocking {
        // The stored time is the processed timestamp, as the pipeline sets it before storing.
        db.accelerometerDao().insertAll(listOf(100L, 200L, 300L, 400L).map { t -> AccelerometerData(t, 1f, 2f, 3f, "DRIVING", 0L).apply { setProcessedTimestamp(t) } })
        // An open collect-only period that started at encoded time 350.
        db.openHelper.writableDatabase.execSQL("INSERT INTO CollectOnlyPeriodData (start_time, encoded_start_time, end_time, encoded_end_time) VALUES (1, 350, 0, 0)")
        @Suppress("UNCHECKED_CAST")
        val emitted = SensorDataUploader { db }.batchFlow(TableGroup(listOf("AccelerometerData", "GyroscopeData"), 2, true)).toList() as List<List<DataBatch>>
        // Nothing deleted the first batch, so the second read gives the same rows and the flow ends.
        assertEquals(1, emitted.size)
        val batch = emitted.single().single()
        assertEquals("AccelerometerData", batch.tableName)
        assertEquals(listOf(100L, 200L), batch.data.map { (it as AccelerometerData).timestamp })
    }
}
