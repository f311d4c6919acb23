/*
 * Drives ExternalTripManager against a real SDK initialised once per process with a local
 * AppServer. The test then inspects the service intents Robolectric records and fakes the trip
 * service's recording-state broadcasts. setUp initialises the SDK only when it is not yet
 * initialised, then idles the main looper so posted work runs. tripCommands drains the
 * started-service queue, so each test calls it first to discard earlier intents. serviceRecords
 * broadcasts a recording level locally in place of the service. Callback outcomes pile up in
 * results as "ok" or "error: ..." strings.
 */
package com.talvario.drivewell.features.manualTripRecording.ui

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import appserver.AppServer
import appserver.CoreApi
import appserver.SdkModelApi
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.ExternalTripManager
import com.talvario.sdk.Sdk
import com.talvario.sdk.tuple.StartStopTuple
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.ExternalTripCallback
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.types.ServiceConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Manual trip start/stop: the screen's ExternalTripManager hands the start and the stop to the SDK's trip
 * recording service and reports what the service then records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    // As ConsentFetchWorkerTest: an own sandbox, so the SDK this class initialises is no other class's.
    instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init",
        "com.talvario.drivewell.features.manualTripRecording.ui"]
)
class ManualTripRecordingTest {

    companion object {
        /**
         * The server is lazy, so it starts only when the first setUp needs its URL. Because it
         * lives in the companion object, every instance of this class shares the one server the
         * SDK was initialised with.
         */
        private val server by lazy { AppServer().also { CoreApi.install(it); SdkModelApi.install(it) } }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The SDK is configured with this component as its trip recording service, so start commands
     * are expected to carry it.
     */
    private val tripService = ComponentName("com.talvario.drivewell", "com.talvario.drivewell.TripService")
    private val results = mutableListOf<String>()
    /**
     * Each outcome is recorded as text, so a test can compare the whole sequence with a single
     * listOf.
     */
    private val callback = object : ExternalTripCallback {
        override fun onSuccess() { results += "ok" }
        override fun onError(message: String) { results += "error: $message" }
    }

    @Before
    fun setUp() {
        // Sdk.init runs once per process. Later tests reuse that SDK and its endpoint, which is
        // why the server is shared rather than per test.
        if (!Sdk.isInitialized) {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            val endpoint = server.baseUrl()
            Sdk.init(context, object : ServiceConfiguration() {
                override fun getEndpoint() = endpoint
                override fun getCmtApiKey() = "test-key"
                override fun getTripRecordingService(): ComponentName = tripService
                override fun getAnomalyReceiver(): ComponentName? = null
            })
        }
        idle()
    }

    /**
     * Runs every task already queued on the main looper, without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The START_STOP_CHANGE commands sent to the trip service since the last call. */
    private fun tripCommands(): List<Intent> {
        val app = shadowOf(context as Application)
        // nextStartedService removes the intent it returns and yields null once the queue is
        // empty, which ends the sequence. Intents with any other action are dropped as well.
        return generateSequence { app.nextStartedService }.filter { it.action == "com.talvario.action.START_STOP_CHANGE" }.toList()
    }

    /** What the service broadcasts when its recording level changes. */
    private fun serviceRecords(level: RecordingLevel) {
        // The level goes out as a Parcelable extra under the recording-state key, on the local
        // broadcast manager the SDK listens to.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.talvario.action.RECORDING_STATE_CHANGE").putExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA", level as android.os.Parcelable))
        idle()
    }

    @Test
    fun startGoesToTheTripServiceOnlyWithAnExternalDetectorAndSucceedsWhenRecording() {
        val manager = ExternalTripManager.get(context)
        val config = AppConfiguration.getConfiguration(context)
        // Drains intents started before this point, so later checks see only this test's commands.
        tripCommands()

        // With a phone-only detector the start is refused at once through onError, and no command
        // reaches the service.
        config.activeDriveDetector = DriveDetectorType.PHONE_ONLY
        manager.startTrip(null, callback)
        assertEquals(1, results.size)
        assertTrue(results[0], results[0].startsWith("error"))
        assertTrue(tripCommands().isEmpty())

        results.clear()
        config.activeDriveDetector = DriveDetectorType.EXTERNAL_ONLY
        manager.startTrip("drive-1", callback)
        // single() also proves exactly one command was sent.
        val command = tripCommands().single()
        assertEquals(tripService, command.component)
        val tuple = command.getParcelableExtra<StartStopTuple>("com.talvario.extra.START_STOP_CHANGE")!!
        assertEquals(RecordingLevel.HIGH, tuple.level)
        assertEquals(DriveStartStopMethod.MANUAL, tuple.method)
        assertEquals("drive-1", tuple.driveId)
        // Nothing is reported before the service records, and a stop of recording is not the start.
        idle()
        serviceRecords(RecordingLevel.LOW)
        assertTrue(results.isEmpty())
        serviceRecords(RecordingLevel.HIGH)
        assertEquals(listOf("ok"), results)
        // Reported once only.
        serviceRecords(RecordingLevel.HIGH)
        // Advancing 31 seconds passes the start's time limit, as the timeout test shows. Neither
        // the repeated HIGH nor a timeout adds a second report.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        assertEquals(listOf("ok"), results)
    }

    @Test
    fun stopWithoutADriveAndAStartTheServiceNeverRecordsAreErrors() {
        val manager = ExternalTripManager.get(context)
        tripCommands()
        // A stop with no trip started fails straight away with this exact message and sends
        // nothing to the service.
        manager.stopTrip(callback)
        assertEquals(listOf("error: no trip in progress"), results)
        assertTrue(tripCommands().isEmpty())

        results.clear()
        // EXTERNAL_WITH_TAG also counts as an external detector, so the start command is sent.
        AppConfiguration.getConfiguration(context).activeDriveDetector = DriveDetectorType.EXTERNAL_WITH_TAG
        manager.startTrip(null, callback)
        assertEquals(1, tripCommands().size)
        // No recording broadcast follows. After 31 seconds of looper time the pending start
        // therefore ends in a timeout error.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        assertEquals(1, results.size)
        assertTrue(results[0], results[0].startsWith("error: timed out"))
    }
}
