package app.sensor

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.events.SensorStatusSource
import app.events.SessionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Logout data reset: when the status loses its driver the pending tick data is flushed and the
 * tick index reset; the same driver seen again changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutTickResetJobTest {
    @Test
    fun loggingOutFlushesTheTicksOnce() = runBlocking {
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("ticks", Context.MODE_PRIVATE)
        prefs.edit().putInt("session_trip_count", 7).apply()
        var flushes = 0
        val status = object : SensorStatusSource {
            override fun observeStatus(): Flow<*> = flowOf(SessionInfo("d", "u1"), SessionInfo("d", "u1"), null)
            override suspend fun fetchStatus(): String = "u1"
        }
        val facade = object : RecordingLifecycle {
            override suspend fun start() {}
            override suspend fun stop() {}
            override suspend fun flush() { flushes++ }
        }
        TickUploadScheduler2(status, facade, prefs).execute()
        assertEquals(1, flushes)
        assertEquals(0, prefs.getInt("session_trip_count", -1))
    }
}
