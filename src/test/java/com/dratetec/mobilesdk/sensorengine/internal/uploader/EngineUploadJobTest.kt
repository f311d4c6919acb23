package com.dratetec.mobilesdk.sensorengine.internal.uploader

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.events.DiagnosticLogger
import app.events.UploadConfiguration
import app.sensor.ApiComponentHolder
import app.sensor.AppComponent
import app.sensor.DataCleaner
import app.sensor.InstallIdProvider
import app.sensor.LifecycleController
import app.sensor.LifecycleHooks
import app.sensor.LoggerFacade
import app.sensor.ModeController
import app.sensor.ModelDescriptor
import app.sensor.ModelDownloadRequest
import app.sensor.SensorEngineInitializer
import app.sensor.SensorStateSource2
import app.sensor.Startable
import appserver.AppServer
import appserver.CoreApi
import appserver.EngineApi
import appserver.SdkModelApi
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.talvario.mobilesdk.core.api.CmtCore
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.drivedetector.internal.init.DdInit
import com.talvario.mobilesdk.fgs.internal.init.FgsInit
import com.talvario.sdk.Sdk
import com.talvario.sdk.SdkComponentImpl
import com.talvario.sdk.types.ServiceConfiguration
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Upload control and the engine's workers (data and tick-file upload, tick-file purge, heartbeat, device-context
 * report, model download and save) as the SDK runs them: Sdk.init (its user logged in through the legacy-session
 * migration) starts the engine against the stand-in server; the engine component's schedulers enqueue the
 * workers, which WorkManager runs once their constraints and delays are met.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (see EngineRecordingJobTest): one Sdk.init per class loader, shared by the tests below.
@Config(
    application = android.app.Application::class,
    instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init", "com.dratetec.mobilesdk.sensorengine.internal.uploader"],
)
class EngineUploadJobTest {
    companion object {
        private var server: AppServer? = null
        /** The application the engine was started with (each test gets a fresh one). */
        private lateinit var engineContext: Context
        private lateinit var component: AppComponent
    }

    /** Counts the engine's tick-file upload passes that have ended, as its log tells (TickFilesUploader). */
    private object TickPasses : DiagnosticLogger {
        val ended = AtomicInteger()

        private fun log(tag: String, message: String) {
            if (tag == "TickFilesUploaderImpl" && (message.startsWith("Finished uploading") || message.startsWith("Stopping upload"))) {
                ended.incrementAndGet()
            }
        }

        override fun logDebug(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = log(token, id)
        override fun logInfo(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = log(token, id)
        override fun logWarning(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = log(token, id)
        override fun logError(token: String, id: String, attributes: Map<String, String>, throwable: Throwable?) = log(token, id)
        override fun logFatal(tag: String, message: String, attributes: Map<String, String>, throwable: Throwable?) = log(tag, message)
    }

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun dir(name: String) = engineContext.getDir(name, Context.MODE_PRIVATE)

    /**
     * Runs the call off the main thread while the main looper (where the SDK's dispatcher runs) is idled; waits for its
     * result for at most a minute: the engine's coroutines and WorkManager's workers run on threads of their own, which
     * a loaded machine runs late.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.Default).async { block() }
        val end = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < end) {
            if (call.isCompleted) return call.getCompleted()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        call.cancel()
        throw AssertionError("no result within 60 s")
    }

    /** Lets WorkManager run the unique work the engine enqueued (network there, delays over); gives its end states. */
    private fun runEnqueued(name: String): List<WorkInfo.State> {
        val work = WorkManager.getInstance(engineContext).getWorkInfosForUniqueWorkFlow(name)
        val driver = WorkManagerTestInitHelper.getTestDriver(engineContext)!!
        await { work.first { it.isNotEmpty() } }.forEach { driver.setAllConstraintsMet(it.id); driver.setInitialDelayMet(it.id) }
        return await { work.first { infos -> infos.all { it.state.isFinished } } }.map { it.state }
    }

    @Before
    fun startEngine() {
        if (server == null) start()
        EngineApi.reset()
        // The engine outlives each test (one per sandbox): each test starts with its directories empty, whatever the
        // tests before it left there.
        for (name in listOf("fil", "uploads")) dir(name).listFiles()!!.forEach { it.delete() }
    }

    private fun start() {
        LoggerFacade.instance.addSink(TickPasses)
        val server = AppServer().also { server = it }
        engineContext = context
        CoreApi.install(server)
        SdkModelApi.install(server)
        EngineApi.install(server)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE).edit()
            .putString("session_id", "legacy-session").putString("user_id", "driver-1").putLong("short_user_id", 7).commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Settings.Global.putInt(context.contentResolver, "boot_count", 1)
        Robolectric.setupContentProvider(DdInit::class.java)
        Robolectric.setupContentProvider(FgsInit::class.java)
        Sdk.init(context, object : ServiceConfiguration() {
            override fun getEndpoint() = server.baseUrl()
            override fun getCmtApiKey() = "test-key"
            override fun getTripRecordingService() =
                ComponentName("com.talvario.enterprise.mercurygo", "com.talvario.enterprise.mercurygo.DwService")
            override fun getAnomalyReceiver(): ComponentName? = null
        })
        await { CmtCore.authenticationManager.state.first { it is AuthenticationState.LoggedIn } }
        component = await { (ApiComponentHolder.getApiComponent().batteryMonitor as SensorEngineInitializer).state.first { it != null } } as AppComponent
        // The uploads' session source (built with the upload chain) follows the logged-in user.
        await { (component.serviceFactory5Case25.get() as InstallIdProvider).idState.first { it != null } }
        // At its start the engine uploads the tick files left from before, on a coroutine of its own: the tests' files
        // come after that pass.
        await { while (TickPasses.ended.get() == 0) Thread.sleep(20) }
    }

    @Test
    fun scheduledUploadPostsTheStoredRowsAndDeletesThem() {
        val dao = SensorEngineDatabase.instance!!.accelerometerDao()
        await { dao.insertAll(listOf(100L, 200L).map { t -> AccelerometerData(t, 1f, 2f, 3f, "DRIVING", 0L).apply { setProcessedTimestamp(t) } }) }
        // At drive end the driving-state controller asks the upload scheduler (component provider 6/0) for an upload.
        await { (component.providerFactory6Case0.get() as LifecycleController).scheduleUpload() }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), runEnqueued("UploadWorker"))
        // The chunk goes out as gzip-compressed MessagePack through the device's report route; the uploaded rows are deleted.
        assertEquals("gzip", EngineApi.reports().first().contentEncoding)
        assertEquals(0, (await { dao.getBetween(10, Long.MAX_VALUE) } as List<*>).size)
    }

    @Test
    fun scheduledTickUploadPostsTheFilterEngineTickFiles() {
        File(dir("fil"), "1700000000000").writeText("{\"ticks\":[1,2]}")
        await { (component.providerFactory5Case22.get() as LifecycleHooks).onStart() }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), runEnqueued("TickUploadWorker"))
        val tick = EngineApi.tickFiles().single()
        assertEquals(listOf("1700000000000.bz2", "driver-1", "{\"ticks\":[1,2]}"), listOf(tick.key, tick.userId, tick.text()))
        assertEquals(0, dir("fil").list()!!.size + dir("uploads").list()!!.size)
    }

    // Its own sandbox (named by instrumenting the purge's scheduler, which changes nothing it does), with an engine that
    // no test before it ran: Robolectric clears the loopers' queues between tests, and the engine's sensor job, whose
    // work a test's end left queued there, would never end on the stop.
    @Config(instrumentedPackages = ["app.sensor.TickPurgeScheduler"])
    @Test
    fun stoppingTheEngineSchedulesThePurgeOfOldTickFiles() {
        // The login's enable sets the recording mode under the engine controller's lock, so the stop below comes after
        // it (an enable after the stop would cancel the purge).
        await { (component.serviceFactory8Case0.get() as ModeController).modeFlow.first { it != null } }
        val old = File(dir("fil"), "old").apply { writeText("old"); setLastModified(1_000) }
        val recent = File(dir("fil"), "recent").apply { writeText("new") }
        await { SdkComponentImpl.getInstance().sensorEngine.setRecordingEnabled(false) }
        val work = WorkManager.getInstance(engineContext)
        val purge = work.getWorkInfosForUniqueWork("TickFilePurgeWorker").get().single()
        assertEquals(12 * 3_600_000L, purge.periodicityInfo!!.repeatIntervalMillis)
        // Its first period runs at once. A run that a tick flush cancels asks for a retry, whose back-off ends by
        // WorkManager's test driver, as the period does: the purge runs until a run has purged and ended.
        val driver = WorkManagerTestInitHelper.getTestDriver(engineContext)!!
        await {
            work.getWorkInfoByIdFlow(purge.id).first { info ->
                if (info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) driver.setPeriodDelayMet(purge.id)
                info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount == 0 && !old.exists()
            }
        }
        assertEquals(listOf("recent"), dir("fil").list()!!.toList())
        recent.delete()
    }

    private val heartbeat = HeartbeatData("3.1", 1, 0.5f, "POWERED", 1, 0, 0, 1, -1, 3, 1, 1, 0, 0, 1, "7.2.0", 5_000, 60, "IDLE", "1",
        HeartbeatData.HeartbeatOnPhoneFeatures(1, 0, 0), null, null, null, "14", "Pixel", "phone",
        HeartbeatData.HeartbeatAdditionalInfo(0, 0, "UBI", 10, 2, emptyMap<String, String>(), "{}", 0, 0, null), 0)

    @Test
    fun scheduledHeartbeatUploadPostsTheStoredHeartbeatsAndClearsThem() {
        val dao = SensorEngineDatabase.instance!!.heartbeatDao()
        await { dao.insertAll(listOf(heartbeat)) }
        // The heartbeat upload scheduler (component provider 18) enqueues the upload at drive end.
        await { (component.singleProviderCase18.get() as DataCleaner).clearAll() }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), runEnqueued("HeartbeatUploadWorker"))
        assertTrue(EngineApi.heartbeats().single().text().contains("\"POWERED\""))
        assertEquals(0, (await { dao.getAll() } as List<*>).size)
    }

    @Test
    fun theDailyHeartbeatScheduledForTheEnabledEngineUploadsTheStoredHeartbeats() {
        val dao = SensorEngineDatabase.instance!!.heartbeatDao()
        await { dao.insertAll(listOf(heartbeat)) }
        // The component's daily heartbeat scheduler (provider 29): SensorEngineController.setRecording(true) calls stop().
        val scheduler = component.delegateProviderCase29.get() as Startable
        scheduler.stop()
        val daily = WorkManager.getInstance(engineContext).getWorkInfosForUniqueWorkFlow("DailyHeartbeat")
        val scheduled = await { daily.first { it.isNotEmpty() } }.single()
        assertEquals(4 * 3_600_000L, scheduled.periodicityInfo!!.repeatIntervalMillis)
        // Its period comes round (the engine's own start may have scheduled it, and run its first period, before this
        // test): DailyHeartbeatWorker uploads the stored heartbeats and clears them, with no retry.
        WorkManagerTestInitHelper.getTestDriver(engineContext)!!.setPeriodDelayMet(scheduled.id)
        await { while (EngineApi.heartbeats().isEmpty() || (dao.getAll() as List<*>).isNotEmpty()) Thread.sleep(20) }
        assertTrue(EngineApi.heartbeats().single().text().contains("\"POWERED\""))
        assertEquals(listOf(WorkInfo.State.ENQUEUED, 0), await { daily.first() }.single().let { listOf(it.state, it.runAttemptCount) })
        // setRecording(false) calls start(): the daily heartbeats are cancelled.
        scheduler.start()
        assertEquals(WorkInfo.State.CANCELLED, await { daily.first() }.single().state)
    }

    @Test
    fun aRequestedModelIsDownloadedThenSavedIntoPlace() {
        EngineApi.putModel("brake", "hb", "1", byteArrayOf(1, 2, 3))
        // SensorFlow names the model's directory; the download goes to a copy of that path under the cache.
        val destination = File(engineContext.filesDir, "models")
        (component.sharedStatusProvider.get() as SensorStateSource2).setListener(ModelDownloadRequest(7, ModelDescriptor("brake", "hb", "1"), destination.path, "hb.bin"))
        val states = runEnqueued("com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-7")
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states)
        assertEquals(listOf(1, 2, 3), File(destination, "hb.bin").readBytes().map { it.toInt() })
        assertFalse(File(engineContext.cacheDir, destination.path + "/hb.bin").exists())
    }

    @Test
    fun theSdksUploadControlRotatesThenUploadsTheTickFiles() {
        // The SDK's tick uploader gets the controller from the engine (SensorEngineModule): it rotates, then uploads.
        val controller = SdkComponentImpl.getInstance().sensorEngine.uploadController
        val closed = await { controller.fetchUploadId() }!!
        File(dir("fil"), closed).writeText("{}")
        await { controller.upload(UploadConfiguration(1024)) }
        await { controller.flush() }
        assertEquals("$closed.bz2", EngineApi.tickFiles().single().key)
    }
}
