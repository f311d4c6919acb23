/*
 * Starts the core SDK against an in-process app server. Through the SDK's managers and its OkHttp
 * client, it checks the requests sent, the authentication states reported and the log lines
 * written. setUp gives each test a fresh server, and tearDown closes it. start clears the
 * one-per-process initialization flag before calling CmtCore.initialize, so each test gets its own
 * core. Every log line goes into a shared list for assertions. await bounds each suspend call at
 * 20 seconds, so a hang fails the test instead of blocking it.
 */
package com.talvario.mobilesdk.core

import android.app.Application
import android.content.Context
import android.provider.Settings
import appserver.AppServer
import appserver.CoreApi
import com.talvario.mobilesdk.core.api.CmtCore
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.auth.error.AccountNotFoundError
import com.talvario.mobilesdk.core.api.auth.error.AlreadyRegisteredError
import com.talvario.mobilesdk.core.api.auth.error.ExpiredPinError
import com.talvario.mobilesdk.core.api.auth.error.InvalidPinError
import com.talvario.mobilesdk.core.api.auth.error.InvalidUserIdentifierError
import com.talvario.mobilesdk.core.api.auth.error.TooManyRequestsError
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.mobilesdk.core.internal.AuthUserProfile
import com.talvario.mobilesdk.core.internal.CoreFacade
import com.talvario.mobilesdk.core.internal.init.getInitialized
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The core SDK as the app starts it: CmtCore.initialize against the app server stand-in, then its
 * authentication, session, profile, app info, logging and request-header jobs.
 */
@RunWith(RobolectricTestRunner::class)
// Instrumented, the factory's System.loadLibrary("sqlcipher") is a no-op under Robolectric, so the
// database opens through the SQLCipher stand-in without the native library.
@Config(application = Application::class, instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory"])
class CmtCoreTest {

    private lateinit var server: AppServer
    private lateinit var context: Context
    /**
     * Guarded by synchronized because the SDK may log from its own threads; readers copy the list
     * under the same lock.
     */
    private val logLines = mutableListOf<String>()

    private val logger = object : CmtLogger {
        // Accepts every priority and tag, so any line missing from logLines was held back before
        // reaching this logger.
        override fun isLoggable(priority: Int, tag: String) = true
        override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
            // The stored form is tag, space, message; the log assertions below match against
            // exactly this form.
            synchronized(logLines) { logLines += "$tag $message" }
        }
    }

    private val email = UserIdentifier.Email("driver@example.com")

    @Before
    fun setUp() {
        // A fresh server per test keeps sessions, PINs and received requests from leaking between
        // tests.
        server = AppServer()
        CoreApi.install(server)
        context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID for every test; one test overwrites it with null before starting.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun start() {
        // The core allows one initialization per process; each test starts its own.
        getInitialized().set(false)
        // applicationVersion "3.2" becomes the first part of the X-Cmt-Version header checked
        // later.
        CmtCore.initialize(context, CmtCoreConfiguration(applicationVersion = "3.2", apiKey = "test-key", serverUrl = server.baseUrl()), logger)
    }

    /**
     * Blocks the test thread on the suspend call and fails with a timeout after 20 seconds.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /**
     * The state flow's current first value, which also waits until the manager has one.
     */
    private fun state() = await { CmtCore.authenticationManager.state.first() }

    // The shared state of the API object follows the manager's own state a moment later.
    private fun loggedIn() = await { CmtCore.authenticationManager.state.first { it is AuthenticationState.LoggedIn } } as AuthenticationState.LoggedIn

    private fun loggedOut() = await { CmtCore.authenticationManager.state.first { it == AuthenticationState.LoggedOut } }

    /**
     * Matches the exact path with its leading slash; URLs below append "mobile/v3/..." to baseUrl,
     * and these lookups still find exactly one request.
     */
    private fun sentTo(path: String) = server.received().filter { it.path == path }

    private fun register() = await { CmtCore.authenticationManager.register(email, null) }

    /**
     * Requests a PIN, reads the one the server sent to that email, then logs in with it; the PIN
     * is returned for the log check.
     */
    private fun pinLogin(): String {
        await { CmtCore.authenticationManager.requestPin(email) }
        val pin = CoreApi.of(server).sentPin(email.email)
        await { CmtCore.authenticationManager.login(email, pin) }
        return pin
    }

    /**
     * Waits for a LoggedIn state first, then reads its sessionId extra field.
     */
    private fun sessionId() = loggedIn().extraFields["sessionId"] as String

    @Test
    fun initializeGivesAppInfoAndSendsTheCommonHeaders() {
        start()
        val appInfo = CmtCore.appInfo
        val installId = await { appInfo.installId() }
        // A second read returns the same install ID; only regenerateInstallId changes it.
        assertEquals(installId, await { appInfo.installId() })
        await { appInfo.regenerateInstallId() }
        assertNotEquals(installId, await { appInfo.installId() })
        val deviceId = await { appInfo.deviceId() }
        assertEquals(deviceId, await { appInfo.deviceId() })

        // Registered before the first request, so the version header reads app version, platform,
        // then this SDK's version: "3.2/android/9.1".
        CoreFacade.INSTANCE.sdkVersions.register("c-sdk", "9.1")
        register()
        // single() also checks that register sent exactly one request.
        val request = sentTo("/mobile/v3/register").single()
        assertEquals("test-key", request.header("X-Cmt-Api-Key"))
        assertEquals(deviceId, request.header("X-Cmt-Deviceid"))
        assertEquals("3.2/android/9.1", request.header("X-Cmt-Version"))
        assertTrue(request.header("X-Cmt-Locale")!!.isNotEmpty())
        // A second initialization in the same process is refused.
        try {
            // The flag is not reset here, so this initialization must throw IllegalStateException.
            CmtCore.initialize(context, CmtCoreConfiguration(apiKey = "k", serverUrl = server.baseUrl()), null)
            fail()
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun startsAndGivesADeviceIdWithoutAnAndroidId() {
        // With ANDROID_ID cleared, the SDK still has to start and produce a non-empty device ID.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, null)
        start()
        // Waits for the first authentication state, so the start has finished before the device ID
        // is read.
        state()
        assertTrue(await { CmtCore.appInfo.deviceId() }.isNotEmpty())
    }

    @Test
    fun registerThenPinLoginStoresTheSessionAndLogoutClearsIt() {
        start()
        assertEquals(AuthenticationState.LoggedOut, state())
        register()
        // Registration alone logs the user in; its userId is compared with the later PIN login.
        val registered = loggedIn()
        await { CmtCore.authenticationManager.logout() }
        loggedOut()

        val pin = pinLogin()
        val loggedIn = loggedIn()
        assertEquals(registered.userId, loggedIn.userId)
        // The session held on this side is the one the server accepts.
        assertTrue(CoreApi.of(server).isSessionValid(sessionId()))
        // The PIN never reaches the logs, only the call does.
        val lines = synchronized(logLines) { logLines.toList() }
        // The entry line of the login call is logged, while no line anywhere contains the PIN.
        assertTrue(lines.any { it.startsWith("API.AuthenticationManager login >") })
        assertFalse(lines.any { it.contains(pin) })
    }

    @Test
    fun authServerErrorsBecomeTypedErrors() {
        start()
        val auth = CmtCore.authenticationManager
        // A PIN request for an email that is not yet registered.
        expect<AccountNotFoundError> { auth.requestPin(email) }
        register()
        expect<AlreadyRegisteredError> { auth.register(email, null) }
        // Logged out, so the following PIN and login calls run as a signed-out user.
        await { auth.logout() }
        expect<InvalidUserIdentifierError> { auth.requestPin(UserIdentifier.Email(" ")) }
        // Still only the request from the first PIN request: the blank identifier was refused
        // without a request to the server.
        assertTrue(sentTo("/mobile/v3/login_step1").size == 1)
        await { auth.requestPin(email) }
        expect<InvalidPinError> { auth.login(email, "000000x") }
        // The server's clock is moved 11 minutes ahead, so the PIN it sent before now reads as
        // expired.
        CoreApi.of(server).setNow(System.currentTimeMillis() + 11 * 60 * 1000)
        expect<ExpiredPinError> { auth.login(email, CoreApi.of(server).sentPin(email.email)) }
        // After five more PIN requests for the same email, the next one is refused.
        repeat(5) { await { auth.requestPin(email) } }
        expect<TooManyRequestsError> { auth.requestPin(email) }
    }

    /**
     * fail throws an AssertionError, and it is rethrown unless E matches it, so a call that
     * succeeds fails the test with "expected" and the error's name.
     */
    private inline fun <reified E : Throwable> expect(crossinline block: suspend () -> Unit) {
        try {
            await { block() }
            fail("expected " + E::class.java.simpleName)
        } catch (e: Throwable) {
            if (e !is E) throw e
        }
    }

    @Test
    fun refreshSessionIdReplacesTheSessionAndARefusedSessionLogsOut() {
        start()
        register()
        val before = sessionId()
        await { CmtCore.authenticationManager.requestPin(email) }
        // The refresh takes a PIN from a new request; the old session is still the one in use
        // until it completes.
        await { CmtCore.authenticationManager.refreshSessionId(CoreApi.of(server).sentPin(email.email)) }
        // Waits for a LoggedIn state whose sessionId differs from the old one; the cast assumes
        // the state stays LoggedIn.
        val after = await {
            CmtCore.authenticationManager.state.first { (it as AuthenticationState.LoggedIn).extraFields["sessionId"] != before }
        }
        val refreshed = (after as AuthenticationState.LoggedIn).extraFields["sessionId"] as String
        assertFalse(CoreApi.of(server).isSessionValid(before))
        assertTrue(CoreApi.of(server).isSessionValid(refreshed))
        // The refresh request was sent with the old session in its header.
        assertEquals(before, sentTo("/mobile/v3/refresh_session").single().header("X-Cmt-Session-id"))

        // The server drops the session: the next authenticated call clears it on this side too.
        val client = CmtCore.okHttpClient
        // Sent through the SDK's own client with the current session, so the server drops that
        // session.
        client.newCall(Request.Builder().url(server.baseUrl() + "mobile/v3/deauthorize_device").post("{}".toRequestBody()).build()).execute().close()
        try {
            // Any exception counts: the refused call must not return normally, and the state then
            // has to reach LoggedOut.
            client.newCall(Request.Builder().url(server.baseUrl() + "mobile/v3/get_profile").build()).execute()
            fail()
        } catch (expected: Exception) {
        }
        loggedOut()
    }

    @Test
    fun otherModulesLogThroughTheCoreLoggers() {
        start()
        val remote = CoreFacade.INSTANCE.apiLoggerFactory.createLogger("API.Crash")
        // logged returns the block's value and logs an entry line, marked >, with the arguments
        // plus function_name, then an exit line, marked <, adding the result under @.
        assertEquals(42, com.talvario.mobilesdk.internalcoreapi.internal.logged(remote, "poll", mapOf("id" to "7")) { 42 })
        // The warning goes out under its plain tag, which gives the line "Crash slow".
        CoreFacade.INSTANCE.loggerComponent.logWarning("Crash", "slow", emptyMap(), null)
        val lines = synchronized(logLines) { logLines.toList() }
        assertTrue(lines.contains("API.Crash poll > {id=7, function_name=poll}"))
        assertTrue(lines.contains("API.Crash poll < {id=7, function_name=poll, @=42}"))
        assertTrue(lines.contains("Crash slow"))
    }

    @Test
    fun verboseEntriesStayBackLikeDebugWhileLoggingIsOff() {
        start()
        // The sensor engine's debug entries go out at the verbose level.
        val engine = com.talvario.sdk.internal.onecmt.SensorEngineOneCmtCoreLogger()
        // The debug line is not stored while the warning is, even though this test's logger
        // accepts every priority.
        engine.logDebug("Engine", "tick", emptyMap(), null)
        engine.logWarning("Engine", "slow", emptyMap(), null)
        val lines = synchronized(logLines) { logLines.toList() }
        assertTrue(lines.contains("Engine slow"))
        assertFalse(lines.contains("Engine tick"))
    }

    @Test
    fun legacyDriveWellSessionIsMigratedOnStart() {
        // commit writes synchronously, so the legacy keys are in place before start reads them.
        context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE).edit()
            .putString("session_id", "legacy-session").putString("user_id", "legacy-user").putLong("short_user_id", 77).commit()
        start()
        val migrated = loggedIn()
        assertEquals("legacy-user", migrated.userId)
        assertEquals(77L, migrated.shortUserId)
        assertEquals("legacy-session", migrated.extraFields["sessionId"])
        // After migration the legacy session key is gone from the old preferences.
        assertFalse(context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE).contains("session_id"))
    }

    @Test
    fun profileComesWithLoginAndIsReadAndUpdatedWithTheSession() {
        start()
        register()
        // Logged out, so the PIN login below is what produces the next profile event.
        await { CmtCore.authenticationManager.logout() }
        @Suppress("UNCHECKED_CAST")
        val profiles = CoreFacade.INSTANCE.appInfo.eventFlow as kotlinx.coroutines.flow.Flow<AuthUserProfile>
        val emitted = runBlocking {
            // The delay lets the async collector start waiting on the flow before the login runs.
            val next = async { withTimeout(20_000) { profiles.first() } }
            kotlinx.coroutines.delay(500)
            pinLogin()
            next.await()
        }
        assertEquals("driver@example.com", emitted.emailAddress)
        // The emitted profile carries a positive short user ID after the login.
        assertTrue(emitted.userShortId > 0)

        val client = CmtCore.okHttpClient
        val json = "application/json".toMediaType()
        // A raw call through the SDK's client, which adds the session header itself.
        client.newCall(Request.Builder().url(server.baseUrl() + "mobile/v3/update_profile")
            .post("""{"first_name":"Alex"}""".toRequestBody(json)).build()).execute().close()
        // use closes the response after its body has been read.
        val profile = client.newCall(Request.Builder().url(server.baseUrl() + "mobile/v3/get_profile").build()).execute().use {
            JSONObject(it.body!!.string())
        }
        assertEquals("Alex", profile.getString("first_name"))
        // The profile read was sent with a session the server still accepts.
        assertTrue(CoreApi.of(server).isSessionValid(sentTo("/mobile/v3/get_profile").single().header("X-Cmt-Session-id")))
    }
}
