/*
 * Exercises two schedulers with hand-written fakes. TickUploadScheduler2 reads a status flow and a
 * SharedPreferences file and calls flush on the RecordingLifecycle; the first test counts flushes
 * and reads back the stored trip count. TickUploadScheduler3 runs uploads through a
 * PriorityJobRunner. The second test keeps three uploads suspended and checks that a flush still
 * reaches the uploader.
 */
package app.sensor

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.events.SensorStatusSource
import app.events.SessionInfo
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Logout data reset: when the status loses its driver the pending tick data is flushed and the
 * tick index reset; the same driver seen again changes nothing. The flush first cancels the tick
 * uploads still running, then uploads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTickResetJobTest {
    @Test
    fun loggingOutFlushesTheTicksOnce() = runBlocking {
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("ticks", Context.MODE_PRIVATE)
        // A non-zero count is seeded so the reset to 0 is visible.
        prefs.edit().putInt("session_trip_count", 7).apply()
        var flushes = 0
        val status = object : SensorStatusSource {
            // The same driver appears twice, then null. Only the change to null is a logout, so
            // exactly one flush is expected.
            override fun observeStatus(): Flow<*> = flowOf(SessionInfo("d", "u1"), SessionInfo("d", "u1"), null)
            override suspend fun fetchStatus(): String = "u1"
        }
        val facade = object : RecordingLifecycle {
            override suspend fun start() {}
            override suspend fun stop() {}
            override suspend fun flush() { flushes++ }
        }
        // execute returns once the three-item status flow completes, which lets the assertions
        // run.
        TickUploadScheduler2(status, facade, prefs).execute()
        assertEquals(1, flushes)
        // The reset writes 0 under the same key.
        assertEquals(0, prefs.getInt("session_trip_count", -1))
    }

    @Test
    fun aFlushCancelsTheRunningTickUploadsAndUploads() = runBlocking {
        var flushing = false
        var flushed = false
        val uploader = object : TickUploadTarget {
            // Until flushing is set, an upload suspends until it is cancelled. After that, the
            // upload marks the flush as done.
            override suspend fun uploadPendingFiles() { if (flushing) flushed = true else awaitCancellation() }
        }
        val purger = object : TickFilePurger2 {
            override suspend fun purge(scope: TickFilePurgeScope) = Unit
        }
        val facade = TickUploadScheduler3(uploader, purger, PriorityJobRunner())
        // Three starts are launched, and each suspends inside the uploader.
        repeat(3) { launch { facade.start() } }
        // yield lets the launched starts reach their suspension before the flush begins.
        yield()
        flushing = true
        // flushed only turns true if the flush's own upload call reaches the uploader.
        facade.flush()
        assertTrue(flushed)
    }
}
