package com.talvario.mobilesdk.drivedetector

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.GoogleActivityTransitionEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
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
import org.robolectric.util.ReflectionHelpers
import playservices.PlayServicesHost

/**
 * The detecting stage with its inputs: state machine, activity recognition from Play
 * services, GPS speed and car connection signals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetectingPipelineTest {
    private lateinit var rig: DetectorRig

    /**
     * The order matters: initialize must come first, and awaitDetecting also moves the shadow
     * clock 2 s past the running state's start, so events stamped afterwards count as newer.
     */
    private fun detecting(): DetectorRig {
        rig = DetectorRig()
        rig.initialize()
        // Events must be later than the state change that started the current state.
        rig.awaitDetecting()
        return rig
    }

    @After
    fun tearDown() {
        if (::rig.isInitialized) rig.close()
    }

    @Test
    fun enterInVehicleTransitionMovesIdleToMovement() {
        val rig = detecting()
        // The state machine starts from the same NotDriving("Init") state reported before
        // initialize.
        assertEquals(DriveDetector.State.On.NotDriving("Init"), rig.state)

        // The transition is stamped with the clock after the 2 s advance done in detecting().
        val transition = ActivityTransitionEvent(
            DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()
        )
        // The event enters through bootstrapper().handleEvent instead of a broadcast receiver; the
        // wrapper and the transition share the same clock reading.
        rig.component.bootstrapper().handleEvent(
            UatEvent(DdTime(1, SystemClock.elapsedRealtimeNanos(), System.currentTimeMillis()), GoogleActivityTransitionEvent(transition, 1))
        )

        // The reason string names the input that moved the state.
        rig.await("movement") { rig.state == DriveDetector.State.On.Movement("UatEnterInVehicle") }
    }

    @Test
    fun activityResultFromPlayServicesReachesTheStateMachine() {
        val rig = detecting()
        rig.await("activity updates requested") {
            PlayServicesHost.standInActivityRecognition(rig.app).activityUpdateIntents().isNotEmpty()
        }

        // With IN_VEHICLE at confidence 70, the test expects the reason
        // ActivityMediumConfidenceDriving.
        PlayServicesHost.deliverActivityRecognitionResult(
            rig.app,
            ActivityRecognitionResult(
                listOf(DetectedActivity(DetectedActivity.IN_VEHICLE, 70)),
                System.currentTimeMillis(),
                SystemClock.elapsedRealtime(),
            ),
        )

        rig.await("movement") { rig.state == DriveDetector.State.On.Movement("ActivityMediumConfidenceDriving") }
    }

    @Test
    fun vehicleSpeedFromGpsStartsTheDrive() {
        val rig = detecting()
        // The test reaches Movement with the same enter-vehicle transition first, and feeds the
        // speed fixes from there.
        rig.component.bootstrapper().handleEvent(
            UatEvent(
                DdTime(1, SystemClock.elapsedRealtimeNanos(), System.currentTimeMillis()),
                GoogleActivityTransitionEvent(
                    ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()),
                    1,
                ),
            )
        )
        rig.await("movement") { rig.state is DriveDetector.State.On.Movement }
        // Moves the clock past the Movement state's start, for the same reason as the advance in
        // awaitDetecting.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

        val locationManager = rig.app.getSystemService(LocationManager::class.java)
        // Fixes simulated before the detector listens to the GPS provider would not reach it.
        rig.awaitGpsRequested()
        // Three fixes one second apart at a speed of 15 m/s, with latitude stepping by 0.0002°
        // (about 22 m): 52.0, 52.0002, 52.0004.
        repeat(3) { i ->
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            shadowOf(locationManager).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 52.0 + i * 0.0002
                    longitude = 13.0
                    accuracy = 5f
                    speed = 15f
                    time = System.currentTimeMillis()
                    // Both timestamps come from the advanced shadow clock, so each fix is newer
                    // than the one before.
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                }
            )
            // Idles the looper so each fix is delivered before the clock moves again.
            rig.await { true }
        }

        rig.await("driving") { rig.state == DriveDetector.State.On.Driving("SpeedVehicle") }
    }

    @Test
    fun carAudioBluetoothConnectionWakesDetection() {
        val rig = detecting()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC")
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        // BluetoothClass's int constructor is not public API, so reflection builds a class
        // reporting AUDIO_VIDEO_CAR_AUDIO for the bonded device.
        shadowOf(device).setBluetoothClass(
            ReflectionHelpers.callConstructor(
                BluetoothClass::class.java,
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO),
            )
        )

        // The headset connection broadcast, with the connected state and the car-audio device as
        // extras, goes directly to the component's Bluetooth receiver.
        rig.component.bluetoothReceiver().onReceive(
            Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
        )

        rig.await("movement") { rig.state == DriveDetector.State.On.Movement("BluetoothConnect") }
    }
}
