package app.sensor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.events.ConfigStore
import com.dratetec.recording.pablo.PabloDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * High-rate recorder: the factory sets up a recorder session with the state's Pablo
 * configuration, and release ends the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PabloRecorderJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val versions = mutableMapOf<String, String>()
    private val sdkVersions = object : ConfigStore {
        override fun getSettings(): Map<String, String> = versions
        override fun putSetting(key: String, value: String) {
            versions[key] = value
        }
    }

    @Test
    fun sessionRecordsItsCrashModelAndEndsWhenReleased() {
        val session = PabloEngineFactory(app, sdkVersions).createEngine(PabloConfig(0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, true, false, true, false), object : PabloDelegate {})
        // The crash model of the set-up recorder is recorded with the component versions.
        assertEquals(setOf("crash_model"), versions.keys)

        val pablo = session.pablo
        session.release()
        val afterRelease = runCatching { pablo.processAccelerometer(1.0, 0f, 0f, 9.8f) }
        assertEquals(IllegalStateException::class.java, afterRelease.exceptionOrNull()?.javaClass)
    }
}
