/*
 * Each test drives one part of the crash module against the test server, using a component the
 * fixture builds for that test instance. JUnit creates a new instance per test, so f, c and
 * background are never shared between tests. Long-running loops are launched on background and
 * observed through manager flows and the server's recorded requests. waitUntil and await give each
 * wait a 20-second limit.
 */
package com.talvario.mobilesdk.crash

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.events.SensorEngineImpactData
import com.talvario.mobilesdk.crash.CrashTestFixture.Companion.await
import com.talvario.mobilesdk.crash.CrashTestFixture.Companion.nowSeconds
import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation
import com.talvario.mobilesdk.crash.api.crashmanagement.model.EscalationState
import com.talvario.mobilesdk.crash.api.crashtriage.error.CrashNotFoundError
import com.talvario.mobilesdk.crash.api.roadside.error.RoadsideServiceNotAvailableError
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType
import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus
import com.talvario.mobilesdk.internalcoreapi.internal.CmtPushMessage
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The crash module's parts (accident polling, triage, roadside services, settings, impact reports, crash pushes,
 * logout reset), each run from the object graph the initializer builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashComponentTest {
    private val f = CrashTestFixture()
    private val c = f.component()
    private val background = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        // Cancelling first stops the launched loops before the server they call is closed.
        background.cancel()
        f.close()
    }

    /**
     * The condition is checked every 50 ms. withTimeout turns a condition that never holds into a
     * TimeoutCancellationException after 20 seconds.
     */
    private suspend fun waitUntil(condition: () -> Boolean) = withTimeout(20_000) {
        while (!condition()) delay(50)
    }

    /**
     * The function is inline with a reified type so the catch can test the thrown type. A
     * throwable of another type is rethrown unchanged, and a block that returns normally fails the
     * test. The last throw only satisfies the return type, since fail always throws.
     */
    private suspend inline fun <reified E : Throwable> assertThrows(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        fail("expected " + E::class.java.simpleName)
        throw AssertionError()
    }

    /**
     * createdMillis is passed once as milliseconds and once divided by 1000, and the second
     * argument is 900 plus the sequence, so sequence 2 gives 902. The "[1,2,3]" string has the
     * three elements the impact test expects as ticks.
     */
    private fun impact(sequence: Int, createdMillis: Long) = SensorEngineImpactData(
        sequence, 900L + sequence, 3.5, 120L, createdMillis / 1000, 77L, createdMillis, "[1,2,3]",
        "1.0", "flow", "2.0", "phone",
    )

    @Test
    fun pollingRefreshesAccidentsUntilTheirStateLeavesThePollingWindow() = runBlocking {
        // Only TRIAGE is given a polling window here, which is why the later move to CLOSED stops
        // the requests.
        f.crashApi.setPollConfiguration("TRIAGE", 1, 60)
        val crashId = f.crashApi.openAccident(nowSeconds())
        // Both loops run on background and are cancelled in tearDown. Their effect is seen only in
        // the count of accidents requests.
        background.launch { c.crashEventSink.flushPendingCrashes() }
        background.launch { c.crashNotifier.refresh() }
        c.crashManager.refresh()

        // At least three accidents GETs show that requests keep coming after the single explicit
        // refresh.
        waitUntil { f.requests("GET", "/accidents").size >= 3 }
        // The backend closes the accident; polling brings the change in without a refresh call.
        f.crashApi.setEscalationState(crashId, "CLOSED")
        c.crashManager.crashes.await { it.single().escalationState == EscalationState.CLOSED }
        // CLOSED has no polling window, so polling stops.
        val polls = f.requests("GET", "/accidents").size
        // The count is taken after CLOSED has arrived. No new request during the next 2.5 seconds
        // shows that polling has ended.
        delay(2_500)
        assertEquals(polls, f.requests("GET", "/accidents").size)
    }

    @Test
    fun triageConfirmsFirstThenRequestsHelp() = runBlocking {
        val crashId = f.crashApi.openAccident(nowSeconds())
        c.crashManager.refresh()
        val triage = c.crashTriageManager

        // An unknown id fails with CrashNotFoundError. requestHelp on the known crash fails with
        // IllegalStateException because the crash has not been confirmed yet.
        assertThrows<CrashNotFoundError> { triage.confirmCrash("unknown", true) }
        val early = assertThrows<IllegalStateException> { triage.requestHelp(crashId, true) }
        assertEquals("Confirm the crash first in confirm first flow", early.message)

        triage.confirmCrash(crashId, true)
        // The server records user_verified from the confirmation. After requestHelp it holds
        // EMS_PENDING with ems_requested set, and the manager's flow shows the same state.
        assertTrue(f.crashApi.accident(crashId).get("user_verified").asBoolean)
        triage.requestHelp(crashId, true)
        assertEquals("EMS_PENDING", f.crashApi.accident(crashId).get("escalation_state").asString)
        assertTrue(f.crashApi.accident(crashId).get("ems_requested").asBoolean)
        val crash = c.crashManager.crashes.await { it.single().escalationState == EscalationState.EMS_PENDING }.single()
        assertEquals(CrashConfirmation.CONFIRMED, crash.confirmed)

        // Once the crash is in EMS_PENDING, another confirmation is rejected.
        assertThrows<IllegalStateException> { triage.confirmCrash(crashId, false) }
        Unit
    }

    @Test
    fun roadsideServicesAreListedAndOnlyAvailableOnesRequested() = runBlocking {
        // With TOW on and EMS off, the available list should contain only TOW.
        f.crashApi.setServiceAvailable("TOW", true)
        f.crashApi.setServiceAvailable("EMS", false)
        val roadside = c.roadsideServiceManager
        roadside.refreshAvailableServices()
        // await skips emissions until the list is non-empty, so any empty list seen before the
        // refresh lands is ignored.
        assertEquals(listOf(RoadsideServiceType.TOW), roadside.availableServices(null).await { it.isNotEmpty() })

        // The extras map is sent as a JSON object under extras and comes back on the stored
        // request.
        roadside.services.towService.requestTow(null, mapOf("note" to "flat tyre"))
        val sent = f.crashApi.serviceRequests().single()
        assertEquals("TOW", sent.get("service_type").asString)
        assertEquals("flat tyre", sent.getAsJsonObject("extras").get("note").asString)
        val request = roadside.requests.await { it.isNotEmpty() }.single()
        assertEquals(RoadsideServiceType.TOW, request.type)
        assertEquals("flat tyre", request.extras["note"])

        // The EMS request is refused before it reaches the server, which still holds only the tow
        // request.
        assertThrows<RoadsideServiceNotAvailableError> { roadside.services.emsService.requestEms(null, null) }
        assertEquals(1, f.crashApi.serviceRequests().size)
    }

    @Test
    fun settingsFollowTheServerAndTheDailyRefreshIsScheduledWhileSignedIn() = runBlocking {
        f.crashApi.setDriverCrashEligible(true)
        val settings = c.crashSettingsManager
        // Before a refresh, the account part is null and the device part is true. refresh fills in
        // the account part from the server, and enableDevice(false) changes only the device part.
        assertEquals(CrashDetectionStatus(null, true), settings.crashDetectionStatus.await { true })
        settings.refresh()
        settings.crashDetectionStatus.await { it == CrashDetectionStatus(true, true) }
        settings.enableDevice(false)
        settings.crashDetectionStatus.await { it == CrashDetectionStatus(true, false) }

        try {
            // This follows the same initialize-once pattern as CmtCrashTest: a second call throws
            // and is ignored.
            WorkManager.initialize(f.context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
        val work = WorkManager.getInstance(f.context).getWorkInfosForUniqueWorkFlow("CrashSettingsDailyRefresh")
        // sync runs while a session is present and enqueues the unique daily refresh. Setting
        // session to null then cancels that work.
        background.launch { c.crashConfig.sync() }
        work.await { it.singleOrNull()?.state == WorkInfo.State.ENQUEUED }
        f.session.value = null
        work.await { it.singleOrNull()?.state == WorkInfo.State.CANCELLED }
        Unit
    }

    @Test
    fun impactsAreReportedForTheDriverAndExpiredOnesDropped() = runBlocking {
        f.crashApi.setDriverCrashEligible(true)
        val now = System.currentTimeMillis()
        // impacts replays its latest flow, so emitting before the reporter subscribes still
        // reaches it. The first impact is 20 minutes old, and the second was created now.
        f.impacts.emit(flowOf(impact(1, now - 20 * 60 * 1000L), impact(2, now)))
        background.launch { c.crashReporter.run() }

        c.crashManager.crashes.await { it.size == 1 }
        val alert = f.crashApi.impactAlerts().single()
        // Only sequence 2 is reported, which shows the 20-minute-old impact was dropped.
        assertEquals(2, alert.get("sequence").asInt)
        assertEquals("driver-7", alert.get("driver_id").asString)
        assertTrue(alert.get("phone_ts").asLong in 0L..5L)
        assertEquals(3, alert.getAsJsonArray("ticks").size())
    }

    @Test
    fun crashAssistPushesRefreshCrashesAndSettings() = runBlocking {
        // pushes has no replay, so a push emitted before the uploader subscribes is lost.
        // waitUntil below holds the emits until subscriptionCount shows a collector.
        background.launch { c.crashUploader.refreshCrashes() }
        f.crashApi.openAccident(nowSeconds())
        f.crashApi.setDriverCrashEligible(true)
        // Each push carries a payload object with tm_type, the shape the uploader reads.
        fun push(type: String) = CmtPushMessage(type, JsonObject(mapOf("payload" to JsonObject(mapOf("tm_type" to JsonPrimitive(type))))))
        waitUntil { f.pushes.subscriptionCount.value > 0 }

        // These three messages should trigger nothing: an unrelated CRASH_ASSIST type, a message
        // with no payload, and a payload that is text rather than an object.
        f.pushes.emit(push("CRASH_ASSIST.SOMETHING_ELSE"))
        f.pushes.emit(CmtPushMessage("no-payload", JsonObject(emptyMap())))
        f.pushes.emit(CmtPushMessage("text-payload", JsonObject(mapOf("payload" to JsonPrimitive("refresh")))))
        f.pushes.emit(push("CRASH_ASSIST.CRASH_PREDICTED"))
        c.crashManager.crashes.await { it.size == 1 }
        f.pushes.emit(push("CRASH_ASSIST.DRIVER_ELIGIBLE"))
        c.crashSettingsManager.crashDetectionStatus.await { it.isEnabledForAccount == true }
        // There is exactly one accidents GET, from CRASH_PREDICTED. The ignored messages and
        // DRIVER_ELIGIBLE fetched no accidents.
        assertEquals(1, f.requests("GET", "/accidents").size)
    }

    @Test
    fun logoutClearsTheCrashDatabase() = runBlocking {
        f.crashApi.openAccident(nowSeconds())
        c.crashManager.refresh()
        c.crashManager.crashes.await { it.isNotEmpty() }
        // The recovery task reacts to the session turning null by emptying the local crash list,
        // while the server's accidents remain.
        background.launch { c.crashRecoveryTask.run() }

        f.session.value = null
        c.crashManager.crashes.await { it.isEmpty() }
        assertFalse(f.crashApi.accidents().isEmpty())
    }
}
