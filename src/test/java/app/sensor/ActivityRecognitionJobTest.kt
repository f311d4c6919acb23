package app.sensor

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServicesHost

/**
 * Activity recognition: the activity collector asks the engine's activity recognition client
 * for updates; a result that Play services sends to its PendingIntent becomes the driving-state
 * machine's activity input, with the activity names and the battery level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityRecognitionJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After fun clear() = PlayServicesHost.reset()

    @Test
    fun recognisedActivitiesBecomeStateMachineInputs() = runBlocking {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100))
        // The engine graph's activity recognition client (ServiceFactory4 19); on the JVM the Play services host stand-in.
        val client = ServiceFactory4({ app }, 19).get() as ActivityRecognitionClient
        val collector = BatteryStateCollector(GoogleActivityRecognizer(app, HandlerProviderImpl(), client), BatteryMonitor2(ReceiverRegistrar(app)))
        collector.state.value = ActivityRecognitionConfig(false, 1)
        val input = async(Dispatchers.Default) { collector.combinedFlow().first() }
        val result = ActivityRecognitionResult(listOf(DetectedActivity(DetectedActivity.IN_VEHICLE, 90), DetectedActivity(DetectedActivity.STILL, 10)), 5_999L, 1L)
        for (i in 0 until 250) {
            if (input.isCompleted) break
            PlayServicesHost.deliverActivityRecognitionResult(app, result)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val predictions = listOf(ActivityRecognitionData.Predictions(90, "AUTOMOTIVE"), ActivityRecognitionData.Predictions(10, "STATIONARY"))
        assertEquals(ActivityRecognitionData("7.2.0", predictions, 5L, "UNKNOWN", 0.8f, 0L), input.await())
    }
}
