package com.dratetec.mobilesdk.sensorengine.tminternal

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import android.content.Intent
import android.content.pm.PackageManager
import app.events.SensorEngineConfiguration
import app.sensor.AppComponent
import app.sensor.ActivityStateFlag
import app.sensor.FlowProvider5
import app.sensor.GeofencePlanter2
import app.sensor.ListRemover
import app.sensor.ModeController
import app.sensor.SensorEngineInitializer
import appserver.AppServer
import appserver.CoreApi
import appserver.SdkModelApi
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.PlantingState
import com.dratetec.mobilesdk.sensorengine.internal.util.StartReceiver
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupActivityReceiver
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupBluetoothConnectivityReceiver
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupGeofenceReceiver
import com.talvario.mobilesdk.drivedetector.internal.init.DdInit
import com.talvario.mobilesdk.fgs.internal.init.FgsInit
import com.talvario.sdk.Sdk
import com.talvario.sdk.SdkComponentImpl
import com.talvario.sdk.types.ServiceConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The engine created and started as the SDK starts it, and its recording switch (with the engine's status flows, its
 * configuration and the activity, Bluetooth and service-start receivers on the way):
 * after Sdk.init has published the engine component, the SDK's recording switch
 * (SensorEngine.setRecordingEnabled, which the SDK's enabler calls on login and logout) runs through the component's mode controller, whose GPS-state watcher samples the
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

    /** Runs the call off the main thread while the main looper (where the SDK's dispatcher runs) is idled; a loaded machine (CI's two cores) may take its time. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.Default).async { block() }
        for (i in 0 until 1200) {
            if (call.isCompleted) return call.getCompleted()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        call.cancel()
        throw AssertionError("no result within 60 s")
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
            for (i in 0 until 1200) {
                if (published != null) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                published = initializer.state.value
            }
            assertNotNull(published)
            // broadcasts reach the manifest's receivers, which hand them to the published graph: each wakeup
            // counts in its wakeup trigger, the service starter starts the engine's foreground service.
            val wakeups = engine.apiComponent.timerService.observeState() as Flow<*>
            // On a device the engine's wakeup count is collected long before a wakeup comes: a trigger sent before its
            // collector subscribes is not counted, so the broadcasts wait for it.
            val triggers = (engine.apiComponent.timerService as app.sensor.WakeupTrigger).triggers as kotlinx.coroutines.flow.MutableSharedFlow<*>
            assertEquals(true, await { triggers.subscriptionCount.first { it > 0 } > 0 })
            context.sendBroadcast(Intent(context, WakeupActivityReceiver::class.java))
            // The Bluetooth receiver is off in the manifest until the engine's configuration switches it on.
            context.packageManager.setComponentEnabledSetting(ComponentName(context, WakeupBluetoothConnectivityReceiver::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            context.sendBroadcast(Intent("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED").putExtra("android.bluetooth.profile.extra.STATE", 2))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, await { wakeups.first { it == 2 } })
            shadowOf(context as Application).clearStartedServices()
            context.sendBroadcast(Intent(context, RecordingServiceStarterReceiver::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ForegroundService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
            // a geofence exit wakes the engine (third wakeup) and starts the location source, which has the
            // published graph's wakeup geofence planter replant. With the planter set back to Planted, the
            // StartReceiver has it replant after boot, so the location source's queue outlived the first event.
            val component = published as AppComponent
            val planter = component.uploader as GeofencePlanter2
            context.sendBroadcast(Intent(context, WakeupGeofenceReceiver::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(3, await { wakeups.first { it == 3 } })
            assertEquals(PlantingState.Planting, await { planter.stateFlow.first() })
            planter.state.value = PlantingState.Planted
            context.sendBroadcast(Intent(context, StartReceiver::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            await { planter.stateFlow.first { it == PlantingState.Planting } }
            // Location on, fine and background location granted: the location authorization is "always".
            val locationManager = context.getSystemService(LocationManager::class.java)
            shadowOf(locationManager).setLocationEnabled(true)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val app = shadowOf(context as Application)
            // The planter's permission watcher (ServiceFactory7 23) waits while fine location is missing, and returns at
            // its first backoff tick after the grant.
            val watcher = component.providerFactory5Case23.get() as ListRemover
            val granted = CoroutineScope(Dispatchers.Default).async { watcher.removeAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) }
            Thread.sleep(300)
            assertFalse(granted.isCompleted)
            app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            await { granted.await() }
            // the engine started with the configuration the SDK built from the app's endpoint.
            assertEquals(server.baseUrl(), (component.hostNetworkInstance.get() as SensorEngineConfiguration).baseUrl)
            // Enabling builds the engine's channels (the mode controller with its GPS-state watcher) and asks for the
            // external detector's mode.
            await { engine.setRecordingEnabled(true) }
            // the engine's recording source (the SDK's crash-manager binding) streams the switch.
            assertEquals(true, await { engine.state.observeRecording().first() })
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
