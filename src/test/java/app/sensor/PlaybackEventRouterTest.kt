/*
 * Builds a PlaybackEventRouter from one source per payload kind, most over null-returning stubs,
 * and feeds it recorded payloads through handlePayload. Each observer is started with
 * CoroutineStart.UNDISPATCHED, so it is already collecting when the payload arrives. The tests
 * then read what each source delivered, or wait briefly to confirm nothing arrives.
 */
package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedUnknownData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Recording playback: each replayed payload reaches the source of its own kind, converted the way
 * that source's consumers read it; payloads of unknown kind reach no source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackEventRouterTest {
    /**
     * A proxy of interface T that answers null to every call; T is inferred from the parameter it
     * fills.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Each source wraps its own converter. DisplayStateMapper2 and RecordedPhoneConverter decide
     * what router.collection and router.audio emit.
     */
    private val router = PlaybackEventRouter(
        SensorDataFlow(stub()), ConfiguredFlowSource(stub()), ObservableEventSource(ActivityRecognitionConverter()),
        ConvertingFlowSource(TriggerEventMapperImpl()), GeofenceRequestChannel(stub()), ConverterFlow(RecordedPhoneConverter()),
        ConvertedEventFlow(DisplayStateMapper2()), IdleFlowSource(), SensorFlowFactory3(),
    )

    @Test
    fun payloadsGoToTheSourceOfTheirKind() = runBlocking {
        // UNDISPATCHED runs each block until it suspends in first, so both subscriptions exist
        // before handlePayload is called.
        val display = async(start = CoroutineStart.UNDISPATCHED) { router.collection.observe().first() }
        val phone = async(start = CoroutineStart.UNDISPATCHED) { router.audio.observe().first() }
        // The display payload is delivered as the very same instance.
        val screen = RecordedDisplayStateData(true)
        router.handlePayload(screen)
        // The phone payload reaches audio converted to its number, 2.
        router.handlePayload(RecordedPhoneData(2))
        assertSame(screen, withTimeout(2000) { display.await() })
        assertEquals(2, withTimeout(2000) { phone.await() })
    }

    @Test
    fun unknownPayloadsAreDropped() = runBlocking {
        val display = async(start = CoroutineStart.UNDISPATCHED) {
            // A null result after 200 ms means no display value arrived.
            withTimeoutOrNull(200) { router.collection.observe().first() }
        }
        // The unknown kind should reach no source, including the display source.
        router.handlePayload(RecordedUnknownData.INSTANCE)
        assertNull(display.await())
    }
}
