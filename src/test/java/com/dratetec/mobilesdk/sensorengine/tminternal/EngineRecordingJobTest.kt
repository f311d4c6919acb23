package com.dratetec.mobilesdk.sensorengine.tminternal

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.sensor.AppComponent
import app.sensor.ActivityStateFlag
import app.sensor.FlowProvider5
import app.sensor.ModeController
import app.sensor.SensorEngineInitializer
import appserver.AppServer
import appserver.CoreApi
import appserver.SdkModelApi
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.talvario.mobilesdk.drivedetector.internal.init.DdInit
import com.talvario.mobilesdk.fgs.internal.init.FgsInit
import com.talvario.sdk.Sdk
import com.talvario.sdk.SdkComponentImpl
import com.talvario.sdk.types.ServiceConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P3-01/P2-02 as the SDK starts the engine: after Sdk.init has published the engine component, the
 * SDK's recording switch (SensorEngine.setRecordingEnabled, which the SDK's enabler calls on login
 * and logout) runs through the component's mode controller, whose GPS-state watcher samples the
 * location authorization, and completes both ways.
 */
@RunWith(RobolectricTestRunner::class)
// SdkInitTest's instrumentation plus the engine's entry package: this test gets its own sandbox, so its Sdk.init is
// the first one of its class loader.
@Config(
    application = android.app.Application::class,
    instrumentedPackages = ["com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init", "com.dratetec.mobilesdk.sensorengine.tminternal"],
)
class EngineRecordingJobTest {

    /** Runs the call off the main thread while the main looper (where the SDK's dispatcher runs) is idled. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.Default).async { block() }
        for (i in 0 until 400) {
            if (call.isCompleted) return call.getCompleted()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        call.cancel()
        throw AssertionError("no result within 20 s")
    }

    @Test
    fun recordingSwitchReachesTheStartedEngine() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Settings.Global.putInt(context.contentResolver, "boot_count", 1)
        Robolectric.setupContentProvider(DdInit::class.java)
        Robolectric.setupContentProvider(FgsInit::class.java)
        AppServer().use { server ->
            CoreApi.install(server)
            SdkModelApi.install(server)
            Sdk.init(context, object : ServiceConfiguration() {
                override fun getEndpoint() = server.baseUrl()
                override fun getCmtApiKey() = "test-key"
                override fun getTripRecordingService() =
                    ComponentName("com.talvario.enterprise.mercurygo", "com.talvario.enterprise.mercurygo.DwService")
                override fun getAnomalyReceiver(): ComponentName? = null
            })
            val engine = SdkComponentImpl.getInstance().sensorEngine as SensorEngineImpl
            val initializer = engine.apiComponent.batteryMonitor as SensorEngineInitializer
            var published: Any? = null
            for (i in 0 until 300) {
                if (published != null) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                published = initializer.state.value
            }
            assertNotNull(published)
            // Location on, fine and background location granted: the location authorization is "always".
            val locationManager = context.getSystemService(LocationManager::class.java)
            shadowOf(locationManager).setLocationEnabled(true)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val app = shadowOf(context as Application)
            app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val component = published as AppComponent
            // Enabling builds the engine's channels (the mode controller with its GPS-state watcher) and asks for the
            // external detector's mode.
            await { engine.setRecordingEnabled(true) }
            val modes = component.serviceFactory8Case0.get() as ModeController
            assertEquals(ActivityStateFlag.EXTERNAL_DETECTOR, modes.modeFlow.value)
            // The watcher (ServiceProvider 28) samples the authorization, so a revoked permission shows in its flow.
            val gpsStates = (component.delegateProviderCase28.get() as FlowProvider5).flow
            assertEquals(LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, await { gpsStates.first() })
            app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            assertEquals(LocationAuthorizationStatus.LOCATION_PERMISSION_DENIED, await { gpsStates.first() })
            await { engine.setRecordingEnabled(false) }
        }
    }
}
