/*
 * Starts the crash SDK through CrashSdk.initialize with the fixture's dependencies, then reaches
 * its managers only through the CmtCrash accessors. The test body runs on an IO coroutine while
 * whileMainLooperRuns keeps idling Robolectric's paused main looper, so work the SDK posts to the
 * main thread still runs. An accident is opened on the server before initialization. The first
 * refresh must therefore return it in TRIAGE state and send a correlation header on the accidents
 * request.
 */
package com.talvario.mobilesdk.crash

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvario.mobilesdk.crash.CrashTestFixture.Companion.await
import com.talvario.mobilesdk.crash.CrashTestFixture.Companion.nowSeconds
import com.talvario.mobilesdk.crash.api.CmtCrash
import com.talvario.mobilesdk.crash.api.crashmanagement.model.EscalationState
import com.talvario.mobilesdk.crash.internal.CrashSdk
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The crash SDK started as the SDK starts it, and used through its static facade. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmtCrashTest {

    @Test
    fun initializeServesTheManagersAndSchedulesTheDailyRefresh() = whileMainLooperRuns {
        CrashTestFixture().use { f ->
            try {
                // WorkManager may be initialized only once per process and throws
                // IllegalStateException on a second call. That exception is ignored so an instance
                // created earlier is reused.
                WorkManager.initialize(f.context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
            } catch (alreadyInitialized: IllegalStateException) {
            }
            val crashId = f.crashApi.openAccident(nowSeconds())
            f.crashApi.setDriverCrashEligible(true)
            CrashSdk.initialize(
                f.configuration, f.idProvider, f.pushDispatcher, f.loggerFactory, f.errorMapper,
                CrashTestFixture.SilentDiagnostics, f.impactManager, f.context, f.httpClient,
            )

            val crashes = CmtCrash.getCrashManager()
            // The 20-second bound makes a hung refresh fail the test instead of leaving the looper
            // loop spinning.
            withTimeout(20_000) { crashes.refresh() }
            val crash = crashes.crashes.await { it.isNotEmpty() }.single()
            assertEquals(crashId, crash.crashId)
            assertEquals(EscalationState.TRIAGE, crash.escalationState)
            assertNotNull(f.requests("GET", "/api/crash-assist/v2/accidents").last().header("x-correlation-id"))
            assertNotNull(CmtCrash.getCrashTriageManager())
            assertNotNull(CmtCrash.getRoadsideServiceManager().services.towService)

            // Signed in, the daily refresh is scheduled.
            WorkManager.getInstance(f.context).getWorkInfosForUniqueWorkFlow("CrashSettingsDailyRefresh")
                .await { it.singleOrNull()?.state == WorkInfo.State.ENQUEUED }
            Unit
        }
    }

    /** Runs the block off the main thread while the paused main looper is idled, for work posted to it. */
    private fun whileMainLooperRuns(block: suspend CoroutineScope.() -> Unit) {
        // async on Dispatchers.IO keeps the test body off the main thread, which the loop below
        // occupies.
        val job = CoroutineScope(Dispatchers.IO).async(block = block)
        // Each pass advances the paused main looper by 20 ms and runs whatever has come due. The
        // loop ends when the job completes, whether it succeeded or failed.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // await rethrows any failure from the block, so assertion errors and timeouts surface as
        // the test's own failure.
        runBlocking { job.await() }
    }
}
