/*
 * Learns which Wi-Fi access points (BSSID) the phone sits still on during trips and reports
 * whether the current connection is one of them. Between startTrip and stopTrip, speed samples
 * from addSpeed and connection changes collected by runIn open and close one streak at a time for
 * the connected BSSID. Streaks that pass the validity checks are collected and written to the
 * database at stopTrip. shouldSuppress reads the stored type for the current BSSID through a
 * per-trip cache and is true only for STATIONARY, outside the grace period after geofenceExit.
 */
package com.talvario.sdk.internal.phoneonly

import com.talvario.sdk.CLog
import com.talvario.sdk.Clock
import com.talvario.sdk.internal.phoneonly.WiFiSpeedStreakType.MOVING
import com.talvario.sdk.internal.phoneonly.WiFiSpeedStreakType.NONE
import com.talvario.sdk.internal.phoneonly.WiFiSpeedStreakType.STATIONARY
import com.talvario.sdk.internal.wifi.WiFiConnectionFlow
import com.talvario.sdk.internal.wifi.WiFiConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class PhoneOnlyWiFiSuppressorImpl(
    private val wiFiConnectionFlow: WiFiConnectionFlow,
    private val phoneOnlyVehicleWiFiDb: PhoneOnlyVehicleWiFiDb,
) : PhoneOnlyWiFiSuppressor {
    /**
     * Gates addSpeed and connection changes; true only between startTrip and stopTrip.
     */
    private var recording: Boolean = false
    private var geofenceExitTime: Long = 0
    /**
     * getOrPut treats a stored null as absent, so a BSSID with no stored type is looked up in the
     * database again on every call.
     */
    private val streakTypeCache: MutableMap<BSSID, WiFiSpeedStreakType?> = mutableMapOf()

    private var currentStreak = WiFiSpeedStreak.emptyStreak
    /**
     * A set, so each BSSID/type pair is saved once per trip however many valid streaks produced
     * it.
     */
    private val completedStreaks = mutableSetOf<CompletedWiFiSpeedStreak>()

    override fun runIn(scope: CoroutineScope) {
        scope.launch { wiFiConnectionFlow.state.collect(::onWiFiConnectionStateChanged) }
    }

    private fun onWiFiConnectionStateChanged(
        wiFiConnectionState: WiFiConnectionState
    ) {
        CLog.d(
            TAG,
            "onWiFiConnectionStateChanged isRecording=$recording state=$wiFiConnectionState"
        )
        if (recording.not()) {
            return
        }
        // A connect replaces any current streak with a fresh STATIONARY one without validating the
        // old one.
        if (wiFiConnectionState.isConnected.not()) {
            endStreak(SpeedStreakReason.WIFI)
        } else {
            startStreak(STATIONARY, wiFiConnectionState.bssid, SpeedStreakReason.WIFI)
        }
    }

    private fun startStreak(type: WiFiSpeedStreakType, bssid: BSSID, reason: SpeedStreakReason) {
        // Pairs already completed this trip are not restarted, so the current streak is left as it
        // was.
        if (CompletedWiFiSpeedStreak(bssid, type) in completedStreaks) {
            return
        }
        currentStreak = WiFiSpeedStreak(bssid, Clock.now(), type)
        CLog.d(TAG, "Starting new streak $currentStreak, reason=$reason")
    }

    private fun endStreak(reason: SpeedStreakReason) {
        // Only an active streak is checked, saved and reset; an empty streak makes this a no-op.
        currentStreak.takeIf { WiFiSpeedStreakKt.isActive(it) }?.let {
            val age = Clock.now() - it.startTime
            var valid = true

            // check if streak is valid
            valid = valid && age >= MIN_STREAK

            // additional check for MOVING streaks
            valid = valid && !(it.streakType == MOVING && it.count < 60)
            if (valid) {
                completedStreaks += CompletedWiFiSpeedStreak(it.bssid, it.streakType)
            }
            CLog.d(TAG, "Ending streak $it due to $reason, valid=$valid")
            // Reset whether or not the streak was valid.
            currentStreak = WiFiSpeedStreak.emptyStreak
        }
    }

    override fun addSpeed(speed: Float) {
        if (recording.not()) {
            return
        }
        // 1.5 gives STATIONARY, 3.0 gives NONE, and exactly 4.02 gives MOVING because both bounds
        // are exclusive.
        val streakType = when {
            speed < 1.79f -> STATIONARY
            speed < 4.02f -> NONE
            else -> MOVING
        }
        // With no connection the sample is ignored and the current streak is left untouched.
        val wiFiConnectionState = wiFiConnectionFlow.state.value.takeIf { it.isConnected }
        if (wiFiConnectionState != null) {
            if (WiFiSpeedStreakKt.isActive(currentStreak)) {
                if (currentStreak.streakType != streakType) {
                    // A mismatching sample only ends the streak; the next sample, if still
                    // connected, starts one of the new type.
                    endStreak(SpeedStreakReason.SPEED_CHANGE)
                } else {
                    currentStreak = currentStreak.copy(
                        count = currentStreak.count + 1
                    )
                }
            } else {
                startStreak(streakType, wiFiConnectionState.bssid, SpeedStreakReason.SPEED_CHANGE)
            }
        }
    }

    override fun shouldSuppress(): Boolean {
        val elapsedSinceGeofenceExit = Clock.now() - geofenceExitTime
        // A suppression check within two minutes of geofenceExit (inclusive) always answers false.
        if (elapsedSinceGeofenceExit <= GEOFENCE_GRACE) {
            return false
        }

        val connectionState = wiFiConnectionFlow.state.value.takeIf { it.isConnected }
        return if (connectionState != null) {
            val bssid = connectionState.bssid
            val streakType = streakTypeCache.getOrPut(bssid) {
                val streakType = phoneOnlyVehicleWiFiDb.getStreakType(bssid)
                CLog.i(
                    TAG,
                    "shouldSuppress: id=$bssid sp=$streakType"
                )
                streakType
            }
            streakType == STATIONARY
        } else {
            false
        }
    }

    override fun geofenceExit() {
        geofenceExitTime = Clock.now()
    }

    override fun startTrip() {
        recording = true
        val connectionState = wiFiConnectionFlow.state.value.takeIf { it.isConnected }
        // The trip opens with a STATIONARY streak on the connected BSSID without checking
        // completedStreaks.
        currentStreak = if (connectionState != null) {
            WiFiSpeedStreak(connectionState.bssid, Clock.now(), STATIONARY)
        } else {
            WiFiSpeedStreak.emptyStreak
        }
        CLog.v(TAG, "startTrip streak=$currentStreak")
    }

    override fun stopTrip() {
        CLog.v(TAG, "stopTrip streak=$currentStreak")
        recording = false
        // Ends the last streak before saving so it can still be counted; recording is already
        // false, so later samples cannot reopen it.
        endStreak(SpeedStreakReason.TRIP_STOP)
        completedStreaks.forEach {
            phoneOnlyVehicleWiFiDb.save(it.bssid, it.streakType)
        }
        if (completedStreaks.isNotEmpty()) {
            CLog.i(TAG, "stopTrip: saved: ${completedStreaks.joinToString(separator = " ") { "${it.bssid}:${it.streakType}" }}")
        } else {
            CLog.i(TAG, "stopTrip: empty")
        }
        // Clearing the cache makes the next trip re-read the values just saved.
        completedStreaks.clear()
        streakTypeCache.clear()
        geofenceExitTime = 0
    }

    override fun clear() {
        // Only the database is wiped; the in-memory cache and streaks stay until stopTrip.
        phoneOnlyVehicleWiFiDb.clear()
    }

    override fun isEnabled(): Boolean = true

    enum class SpeedStreakReason {
        SPEED_CHANGE,
        WIFI,
        TRIP_STOP,
    }

    companion object {
        private val GEOFENCE_GRACE = TimeUnit.MINUTES.toMillis(2)

        private const val TAG = "WiFiSup"

        private val MIN_STREAK = TimeUnit.MINUTES.toMillis(2)
    }
}
