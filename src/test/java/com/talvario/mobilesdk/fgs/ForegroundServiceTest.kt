/*
 * Robolectric tests of the foreground service module, driven through its public entry point, its
 * component graph built by hand, and its delayed process exit. The first test installs the init
 * provider and initializes the SDK. It then requests the service and starts the recorded intent
 * itself, checks the foreground notification and the running flag, and confirms that deinitialize
 * disables the service component. The second test reports a refused start and expects no new start
 * until Play Services delivers an in-vehicle transition. All tests share one coroutine scope and
 * the PlayServicesHost state, and tearDown clears both after each test.
 */
package com.talvario.mobilesdk.fgs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.talvario.mobilesdk.drivedetector.DetectorRig
import com.talvario.mobilesdk.fgs.internal.DaggerFgsComponent
import com.talvario.mobilesdk.fgs.internal.FgsComponentAccessor
import com.talvario.mobilesdk.fgs.internal.FgsService
import com.talvario.mobilesdk.fgs.internal.autoexit.DelayedExitImpl
import com.talvario.mobilesdk.fgs.internal.autoexit.ProcessExitExecutor
import com.talvario.mobilesdk.fgs.internal.init.FgsInit
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServicesHost

/**
 * The foreground service module (provider, initialize, service with its notification) and its
 * instant triggers and auto-exit (instant triggers after a failed start, delayed process exit).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others. The Default
     * dispatcher runs the manager and scheduled exits off the main looper, which await idles by
     * hand.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Notification id 7 and the title "Drive detection" are the values the first test expects on
     * the foreground notification. The SDK configuration flow holds an empty map as its current
     * value.
     */
    private val configuration = CmtFgs.Configuration(
        notificationId = 7,
        defaultNotification = CmtNotificationManager.Notification(
            NotificationCompat.Extender { it.setContentTitle("Drive detection") },
            CmtNotificationManager.Notification.Lifecycle.ForegroundService,
        ),
        sdkConfiguration = object : CmtFgsSdkConfiguration {
            override val effectiveConfig: Flow<Map<String, Any>> = MutableStateFlow(emptyMap())
        },
    )

    @After
    fun tearDown() {
        // Cancelling the scope stops the manager launched by the second test and any exit still
        // pending from the third, so neither runs into the next test.
        scope.cancel()
        PlayServicesHost.reset()
    }

    /**
     * Polls the condition for up to 10 seconds and then fails through check with an
     * IllegalStateException that names what was awaited. Each round idles the main looper so
     * posted work runs, then sleeps 20 ms so coroutines on the Default dispatcher can advance.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startedServices(): List<Intent> {
        val started = mutableListOf<Intent>()
        // nextStartedService takes intents off the shadow's queue and returns null once it is
        // empty, which the elvis turns into the return. Each call therefore yields only the starts
        // made since the previous call.
        while (true) started += shadowOf(app).nextStartedService ?: return started
    }

    @Test
    fun requiredServiceRunsInTheForegroundWithItsNotification() {
        shadowOf(app).grantPermissions(*DetectorRig.PERMISSIONS)
        val service = ComponentName(app, FgsService::class.java)
        // Creates the FgsInit content provider the way the system would at process start, before
        // initialize is called.
        Robolectric.setupContentProvider(FgsInit::class.java)

        val fgs = runBlocking { CmtFgs.initialize(configuration) }
        // Initialize leaves the service component enabled. The check at the end of the test
        // expects deinitialize to disable it again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(service))

        fgs.cmtFgsManager().setRequired(true)
        var start: Intent? = null
        // Keeps the last start aimed at FgsService. Starts of other components are consumed by the
        // poll and dropped.
        await("service start") { start = startedServices().lastOrNull { it.component == service }; start != null }
        // Robolectric records a started service but does not create it. The test builds the
        // service from the captured intent and delivers onStartCommand with flags 0 and start id
        // 1.
        val running = Robolectric.buildService(FgsService::class.java, start).create().startCommand(0, 1).get()

        await("foreground") { shadowOf(running).lastForegroundNotificationId == 7 }
        // The extender's content title is stored in the notification extras under "android.title".
        assertEquals("Drive detection", shadowOf(running).lastForegroundNotification.extras.getString("android.title"))
        // isRunning is a flow. first() reads its current value on each poll until it reports true.
        await("running") { runBlocking { fgs.cmtFgsManager().isRunning.first() } }

        runBlocking { CmtFgs.deinitialize() }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(service))
    }

    @Test
    fun failedStartRetriesOnAnInstantTriggerFromPlayServices() {
        shadowOf(app).grantPermissions(*DetectorRig.PERMISSIONS)
        // Wires the module by hand instead of through CmtFgs.initialize: build the component,
        // register it, enable the package's components, and run the manager in the test scope,
        // where tearDown cancels it.
        val component = DaggerFgsComponent.builder().bindContext(app).bindFgsConfiguration(configuration).build()
        FgsComponentAccessor.initialize(component)
        component.componentEnabler().enableComponents("com.talvario.mobilesdk.fgs", true)
        val manager = component.fgsManagerInternal()
        scope.launch { manager.run() }

        manager.setRequired(true)
        // Only the start request is awaited. The intent is never turned into a running service, so
        // the start error below is reported by hand.
        await("first start") { startedServices().isNotEmpty() }
        // The system refuses the start, e.g. from the background.
        manager.onServiceStartError(IllegalStateException("startForeground not allowed"))
        manager.onServiceDestroyed()

        val transitions = PlayServicesHost.standInActivityRecognition(app)
        // The retry needs both kinds of trigger to be registered: an activity transition update
        // request and at least one geofence.
        await("instant triggers requested") {
            transitions.transitionUpdateIntents().isNotEmpty() &&
                PlayServicesHost.standInGeofencing(app).geofences().isNotEmpty()
        }
        // The earlier polls drained every start up to the first one, so an empty list here means
        // the failed start was not retried before a trigger arrived.
        assertTrue(startedServices().isEmpty())

        // An IN_VEHICLE enter event stamped with the current elapsed realtime is the trigger the
        // final wait expects to cause a new start.
        PlayServicesHost.deliverActivityTransitionResult(
            app,
            ActivityTransitionResult(
                listOf(
                    ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos())
                )
            ),
        )
        await("retried start") { startedServices().isNotEmpty() }
    }

    @Test
    fun delayedExitRunsOnceUnlessCancelled() {
        // The list is thread-safe because exitProcess is called on a Default dispatcher thread
        // while the test thread reads the list.
        val exits = CopyOnWriteArrayList<Int>()
        val executor = object : ProcessExitExecutor {
            override fun exitProcess(status: Int) {
                exits += status
            }
        }
        val delayedExit = DelayedExitImpl(executor, scope)

        // The exit is cancelled right after it is scheduled. Sleeping 200 ms, four times the
        // delay, gives an uncancelled exit time to fire.
        delayedExit.scheduleExit(50.milliseconds, 3)
        delayedExit.cancelPendingExit()
        Thread.sleep(200)
        assertTrue(exits.isEmpty())

        // A later schedule replaces the earlier one. The 50 ms exit with status 2 fires, and the
        // extra 300 ms passes the 200 ms mark. The list being exactly [2] shows that status 1
        // never ran and that the exit ran only once.
        delayedExit.scheduleExit(200.milliseconds, 1)
        delayedExit.scheduleExit(50.milliseconds, 2)
        await("exit") { exits.isNotEmpty() }
        Thread.sleep(300)
        assertEquals(listOf(2), exits.toList())
    }
}
