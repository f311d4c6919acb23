/*
 * Reacts to SDK hard-brake events by logging analytics, checking the stored user preference and a
 * minimum gap since the last alert, and playing an audio alert on the main thread. The stored
 * last-executed time is written before playback and set back to its previous value if playback
 * fails, so a failed alert does not start a new gap. The opt-out flow schedules a notification at
 * most once, guarded by a stored flag. Each event also runs a config check that makes USER_CONFIG
 * active and schedules a fetch once the fetch interval has passed.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.app.configuration.ConfigType
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertManager
import com.talvario.drivewell.features.hardbrakingalert.ui.AudioAlertManagerImpl
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.hardbrake.HardBrakeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HardBrakeNotifierImpl(
    private val appAnalyticsLogger: AppAnalyticsLogger,
    private val hbStoreManager: HardBrakeDataStoreManager,
    private val context: Context
) : HardBrakeNotifier {


    /**
     * Runs in its own IO coroutine, so the caller does not wait; provider switch and cache restore
     * happen before the interval check reads activeConfiguration.
     */
    private fun checkForConfigFetch() {
        CoroutineScope(Dispatchers.IO).launch {
            val configManager = DwApplication.mClientConfigManager

            if (configManager.activeConfiguration.configType != ConfigType.USER_CONFIG) {
                configManager.setConfigProvider(
                    ConfigType.USER_CONFIG,
                    configManager.getProvider(ConfigType.USER_CONFIG)
                )
            }

            configManager.tryRestoreCachedConfigToActive(ConfigType.USER_CONFIG)

            val timeStamp =
                configManager.activeConfiguration.synchTime + configManager.defaultFetchIntervalSeconds * 1000L
            val currTime = System.currentTimeMillis()
            // Integer division truncates toward zero, so a fetch is scheduled only once at least a
            // full second is overdue: synchTime 1000000 with a 600 s interval gives 1600000, and
            // at 1600500 (-500 / 1000 = 0) no fetch is scheduled, while at 1602000 (-2) one is.
            if (((timeStamp - currTime) / 1000L).toInt() < 0) {
                configManager.scheduleFetch()
            }
        }
    }


    /**
     * Read once on first access and kept for this instance, while checkForHbaOptOut rereads the
     * config on every call.
     */
    internal val hasToShowHbaOptOut by lazy {
        ConfigUtils.isHbaOptOutEnabled(context)
    }

    @VisibleForTesting
    internal fun checkForHbaOptOut() {
        CoroutineScope(Dispatchers.IO).launch {
            CLog.i(TAG, "Check Hba opt out method called")
            if (!ConfigUtils.isHbaOptOutEnabled(context)) {
                CLog.i(TAG, "HBA opt out is disabled in mobileUi config")
                return@launch
            }
            CLog.i(TAG, "HBA opt out is enabled in mobileUi config")
            // The flag records whether the opt-out notification was already scheduled; setting it
            // right after scheduling makes later calls only log.
            val userRegistered = hbStoreManager.getOptOutPreference()

            if (!userRegistered) {
                CLog.i(TAG, "HBA opt out notification is about to schedule")
                OptOutSchedulerImpl(context).scheduleOptOut()
                hbStoreManager.updateOptOutPreference(true)
            } else {
                CLog.i(TAG, "User has already received opt out notification")
            }
        }
    }

    private fun logEvent(eventType: String, data: String) {
        appAnalyticsLogger.logCustomEvent(
            AppAnalyticsScreenDw.CMT_HARD_BRAKE,
            eventType,
            data,
            null
        )
    }

    @VisibleForTesting
    internal fun playAudioAlert(eventId: String, lastExecutedTime: Long) {
        // A new manager per alert; the playback label callback only feeds analytics.
        val audioAlertManagerImpl: AudioAlertManager = AudioAlertManagerImpl(context)

        // Get the audio stream from AudioAlertManager
        audioAlertManagerImpl.getDevicePlaybackLabel { audioStream ->
            logEvent(ALERT_DETECTED_AUDIO_PLAYBACK, audioStream)
        }

        // Start the audio alert playback
        audioAlertManagerImpl.playAudioAlert { audioStatus ->
            CLog.i(TAG, "Hard Brake Detected, eventId: $eventId, audio play started")
            // false means playback failed, and the opt-out check runs only after a completed play.
            if (audioStatus) {
                CLog.i(TAG, "Hard Brake Detected, eventId: $eventId, audio play completed")
                CLog.i(TAG, "Check for Hba opt out")
                if (hasToShowHbaOptOut) {
                    CLog.i(TAG, "HBA opt out is enabled in mobileUi config")
                    checkForHbaOptOut()
                } else {
                    CLog.i(TAG, "HBA opt out is disabled in mobileUi config")
                }
            } else {
                CLog.i(
                    TAG,
                    "Hard Brake Detected, eventId: $eventId, audio was not played request failed"
                )
                // Writes back the timestamp from before this alert, undoing the update made in
                // onHardBrake so a failed alert does not block the next one.
                saveLastExecutedTime(lastExecutedTime)
            }
        }
    }

    @VisibleForTesting
    internal fun saveLastExecutedTime(prevTimestamp: Long) {
        // Fire-and-forget on IO; callers continue before the write finishes.
        CoroutineScope(Dispatchers.IO).launch {
            hbStoreManager.updateHardBrakeLastExecutedTime(prevTimestamp)
        }
    }

    override fun onHardBrake(p0: HardBrakeEvent) {
        // Hyphens become underscores, e.g. a-b-c becomes a_b_c, for log and analytics labels.
        val alertId = p0.identifier.replace('-', '_')

        CLog.i(TAG, "Hard Brake Detected, eventId: $alertId")
        CoroutineScope(Dispatchers.IO).launch {
            logEvent(ALERT_DETECTED, alertId)
            val isEnabled = hbStoreManager.getHBAUserPreference()
            if (!isEnabled) {
                CLog.i(TAG, "Hard Brake Detected, eventId: $alertId, user disabled")
                logEvent(ALERT_DETECTED_AUDIO_DISABLED, alertId)
                return@launch
            }
            val lastExecutedTime = hbStoreManager.getHBALastExecutedTime()
            val currentTime = System.currentTimeMillis()

            // The gap is compared with a millisecond difference, and a stored 0 means no alert
            // yet, so the first event always plays; with a gap of 10000, an event 4000 ms after
            // the last is skipped and one 12000 ms after plays.
            val minGapBetweenAlerts =
                context.resources.getInteger(R.integer.min_gap_between_hba_alerts)
            // Skip alerts that follow the previous one within the minimum gap
            if (lastExecutedTime == 0L || (currentTime - lastExecutedTime) > minGapBetweenAlerts) {
                // Saved before playback while lastExecutedTime keeps the old value, so
                // playAudioAlert can roll back on failure.
                hbStoreManager.updateHardBrakeLastExecutedTime(currentTime)
                logEvent(ALERT_DETECTED_PLAY_AUDIO, alertId)
                CLog.i(TAG, "Hard Brake Detected, eventId: $alertId, about to play audio")
                // Playback starts on the main thread, and the IO coroutine resumes once
                // playAudioAlert returns.
                withContext(Dispatchers.Main) {
                    playAudioAlert(alertId, lastExecutedTime)
                }
            } else {
                logEvent(ALERT_DETECTED_AUDIO_SKIPPED, alertId)
                CLog.i(TAG, "Hard Brake Detected, eventId: $alertId, skipped consecutive")
            }

            // Check for Hard Brake Alert Opt-out
            checkForHbaOptOut()
        }
        // Called right after launching the alert coroutine, so it runs alongside that work rather
        // than after it.
        checkForConfigFetch()
    }

    private companion object {
        private const val TAG = "HardBrakeAlertTag"

        private const val ALERT_DETECTED = "alert_detected"
        private const val ALERT_DETECTED_PLAY_AUDIO = "alert_detected_play_audio"
        private const val ALERT_DETECTED_AUDIO_DISABLED = "alert_detected_skip_audio_disabled"
        private const val ALERT_DETECTED_AUDIO_PLAYBACK = "alert_playback"
        private const val ALERT_DETECTED_AUDIO_SKIPPED = "alert_detected_skip_audio_consecutive"
    }


}
