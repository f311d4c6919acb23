package com.talvario.mobilesdk.drivedetector

import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceBroadcastReceiver
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import playservices.PlayServicesHost

/**
 * The detector keeps a user geofence around the device with Play services geofencing, and
 * its exit breaks the idle state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeofenceTest {
    private lateinit var rig: DetectorRig

    @After
    fun tearDown() {
        if (::rig.isInitialized) rig.close()
    }

    /**
     * Builds a fix at a fixed longitude of 13.4 with 10 m accuracy, stamped with the current
     * shadow clocks, so a fix built after a clock advance is newer.
     */
    private fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 13.4
        accuracy = 10f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun userGeofenceIsPlantedAroundTheDeviceAndItsExitBreaksIdle() {
        rig = DetectorRig()
        rig.initialize()
        rig.awaitDetecting()
        val locationManager = rig.app.getSystemService(LocationManager::class.java)
        val geofencing = PlayServicesHost.standInGeofencing(rig.app)

        // Without a user geofence the detector asks for GPS until it can plant one.
        rig.awaitGpsRequested()
        shadowOf(locationManager).simulateLocation(fix(52.5))
        rig.await("user geofence") { geofencing.geofences().any { it.requestId.startsWith("t=User") } }
        // single fails the test if more than one user geofence was planted.
        val fence = geofencing.geofences().single { it.requestId.startsWith("t=User") }
        assertEquals(52.5, fence.latitude, 1e-6)
        assertEquals(13.4, fence.longitude, 1e-6)

        // The 30 s advance stamps the second fix later. 52.5 to 52.55 is 0.05° of latitude, about
        // 5.6 km.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        shadowOf(locationManager).simulateLocation(fix(52.55))

        // Play services reports the exit to the detector's geofence receiver.
        val exit = rig.awaitBroadcast { it.component?.className == GeofenceBroadcastReceiver::class.java.name }
        // 2 is the exit transition code of Play services geofencing. The default of -1 makes a
        // missing extra fail the assertion.
        assertEquals(2, exit.getIntExtra("com.google.android.location.intent.extra.transition", -1))
        // The test passes the recorded intent to the component's receiver itself.
        rig.component.geofenceReceiver().onReceive(exit)
        rig.await("geofence break") { rig.state == DriveDetector.State.On.Movement("GeofenceBreak") }
    }
}

/**
 * Polls the application's sent broadcasts and keeps the most recent intent that matches. found is
 * a captured var so the await lambda can set it. await returns only once found is non-null and
 * throws on timeout, so the !! below is reached only with a value.
 */
private fun DetectorRigDevice.awaitBroadcast(match: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    await("broadcast") {
        found = shadowOf(app).broadcastIntents.lastOrNull(match)
        found != null
    }
    return found!!
}
