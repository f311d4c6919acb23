/*
 * Runs ConsentFetchWorker directly against a local AppServer that serves a user's consents as
 * profile fields. It then reads the detection switch the worker sets in AppConfiguration and the
 * data_suppressed flag in Sp. setUp initialises the SDK once per process and creates a
 * PassThroughManager over a proxy model. It also marks terms and privacy as the mandatory
 * consents, with nothing suppressed. runWorker stores the user id before building the worker and
 * running it synchronously through doWork.
 */
package com.talvario.drivewell.features.userConsent.service

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import appserver.AppServer
import appserver.CoreApi
import appserver.FeaturesApi
import appserver.SdkModelApi
import com.google.gson.Gson
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.Model
import com.talvario.sdk.Sdk
import com.talvario.sdk.types.ServiceConfiguration
import com.talvario.sdk.util.Sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

/** Consent-driven detection gate: the user's mandatory consents on the server switch drive detection. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    // As SdkInitTest, plus this package: an own sandbox, so the SDK this class initialises is no other class's.
    instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init",
        "com.talvario.drivewell.features.userConsent.service"]
)
class ConsentFetchWorkerTest {

    companion object {
        // One server for the class: the SDK is initialised once per process, with this endpoint.
        private val server by lazy {
            AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FeaturesApi.install(it) }
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var configuration: AppConfiguration

    @Before
    fun setUp() {
        if (!Sdk.isInitialized) {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            val endpoint = server.baseUrl()
            Sdk.init(context, object : ServiceConfiguration() {
                override fun getEndpoint() = endpoint
                override fun getCmtApiKey() = "test-key"
                // No trip recording service is configured; this class only exercises the consent
                // gate.
                override fun getTripRecordingService(): ComponentName? = null
                override fun getAnomalyReceiver(): ComponentName? = null
            })
        }
        configuration = AppConfiguration.getConfiguration(context)
        // The manager only asks its model for the Gson it decodes with.
        val model = Proxy.newProxyInstance(Model::class.java.classLoader, arrayOf(Model::class.java)) { _, method, _ ->
            if (method.name == "getGson") Gson() else null
        } as Model
        // Created over a proxy Model whose getGson returns a new Gson and whose every other method
        // returns null.
        PassThroughManager.create(model, context)
        // The mandatory list is separated by a comma and a space, so "privacy" only matches if the
        // worker trims each name. data_suppressed is reset to false for every test.
        Sp.get(context).edit().putString("mandatory_consents", "terms, privacy").putBoolean("data_suppressed", false).commit()
    }

    private fun runWorker(userId: Long): ListenableWorker.Result {
        // The worker reads the user id from Sp, so it must be written before the run; it selects
        // whose profile fields are checked.
        Sp.get(context).edit().putLong("short_user_id", userId).commit()
        // doWork runs on the test thread; the executor is only the background executor handed to
        // the worker.
        return TestWorkerBuilder.from(context, ConsentFetchWorker::class.java, Executors.newSingleThreadExecutor()).build().doWork()
    }

    @Test
    fun acceptedMandatoryConsentsAllowDetectionAndOneDeclinedSuppressesIt() {
        val api = FeaturesApi.of(server)
        api.addProfileField("42", "terms", "{\"status\":\"ACCEPTED\"}")
        api.addProfileField("42", "privacy", "{\"status\":\"ACCEPTED\"}")
        api.addProfileField("42", "marketing", "{\"status\":\"DECLINED\"}")
        api.addProfileField("7", "privacy", "{\"status\":\"DECLINED\"}")
        // Detection starts disallowed, so the accepted case has to switch it on.
        configuration.setDriveDetectionAllowedByClient(false, "test")

        assertEquals(ListenableWorker.Result.success(), runWorker(42))
        // An optional consent declined, or another user's, does not count.
        assertTrue(configuration.isDriveDetectionAllowedByClient)
        assertFalse(Sp.get(context).getBoolean("data_suppressed", false))

        // A second privacy entry for user 42, now DECLINED, is enough for the next run to turn
        // detection off and set data_suppressed.
        api.addProfileField("42", "privacy", "{\"status\":\"DECLINED\"}")
        runWorker(42)
        assertFalse(configuration.isDriveDetectionAllowedByClient)
        assertTrue(Sp.get(context).getBoolean("data_suppressed", false))
    }

    @Test
    fun anUnreadableConsentKeepsTheCurrentSetting() {
        // A mandatory consent whose value is no JSON fails the check: nothing is switched.
        FeaturesApi.of(server).addProfileField("55", "terms", "accepted")
        // Starting from disallowed shows that the unreadable value leaves detection off rather
        // than switching it on.
        configuration.setDriveDetectionAllowedByClient(false, "test")

        assertEquals(ListenableWorker.Result.success(), runWorker(55))
        assertFalse(configuration.isDriveDetectionAllowedByClient)
        assertFalse(Sp.get(context).getBoolean("data_suppressed", false))
    }
}
