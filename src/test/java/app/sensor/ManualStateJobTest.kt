package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Host requests for a manual state become transitions on the state-transition bus.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManualStateJobTest {

    @Test
    fun drivingRequestStartsADriveAndOtherRequestsEndIt() = runTest {
        val bus = StateTransitionBus()
        val seen = mutableListOf<StateTransition>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { bus.observe().collect { seen += it } }
        val requests = object : FlowSource3 {
            override fun getFlow(): Flow<Any?> = flowOf(true, null, true, false)
        }

        ManualStateCollector(requests, bus, DefaultSensorPresets.instance).runSuspend()

        assertEquals(listOf(DrivingState2.ONE_CMT_DRIVING, DrivingState2.ONE_CMT_NOT_DRIVING, DrivingState2.ONE_CMT_DRIVING, DrivingState2.ONE_CMT_NOT_DRIVING),
            seen.map { it.newState })
        assertEquals(listOf(UploaderSchedulerTrigger.ResetViaPayloadManager, UploaderSchedulerTrigger.UploadAtDriveEnd,
            UploaderSchedulerTrigger.ResetViaPayloadManager, UploaderSchedulerTrigger.UploadAtDriveEnd), seen.map { it.uploaderSchedulerTrigger })
    }
}
