/*
 * Builds a PlaybackController with null-returning proxies for four collaborators and an
 * InternalEngineConfiguration whose playback mode varies, then submits one file URI. In PLAYBACK
 * mode, the first value of observeUris carries that URI. In NONE mode, submitUri throws
 * IllegalArgumentException and the first value is not a SourceUriState.
 */
package app.sensor

import android.net.Uri
import app.events.OneCmtMode
import app.events.SourceUriState
import app.events.UploadConfiguration
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A submitted recording URI becomes the playback source only in playback mode; in any other
 * mode the submit is refused before the source changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackControllerJobTest {
    /**
     * A proxy of interface T that answers null to every call; T is inferred from the constructor
     * parameter it fills.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The four stubs fill the controller's collaborators, and none of them is given any answers.
     */
    private fun controller(mode: SensorEnginePlaybackMode) = PlaybackController(
        stub(), stub(), stub(), stub(),
        InternalEngineConfiguration("http://localhost", mode, OneCmtMode(), UploadConfiguration(0)),
    )

    @Test
    fun submittedUriBecomesTheSourceOnlyInPlaybackMode() = runBlocking {
        val uri = Uri.parse("file:///recording.json")
        val playback = controller(SensorEnginePlaybackMode.PLAYBACK)
        playback.submitUri(uri)
        // first reads the current source state, cast to reach its URI.
        assertEquals(uri, (playback.observeUris().first() as SourceUriState).uri)

        val live = controller(SensorEnginePlaybackMode.NONE)
        // runCatching keeps the exception as a value so its type can be checked.
        val refused = runCatching { live.submitUri(uri) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
        assertTrue(live.observeUris().first() !is SourceUriState)
    }
}
