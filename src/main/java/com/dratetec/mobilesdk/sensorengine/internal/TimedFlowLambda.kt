/*
 * Polls the owner's AudioManager in an endless loop, emitting an AudioState of headset, speaker,
 * Bluetooth, music, music-stream volume and mode, then sleeping periodMillis. The first snapshot
 * goes out at once, and the loop ends only when the collecting coroutine is cancelled at emit or
 * delay.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.media.AudioManager
import app.sensor.AudioDeviceFlows
import app.sensor.AudioState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block: polls the audio devices every period and emits their state.
 */
internal class TimedFlowLambda(
    private val owner: AudioDeviceFlows,
    private val periodMillis: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<AudioState>) -> Unit {
    /**
     * Several AudioManager getters read below, such as isWiredHeadsetOn and isBluetoothA2dpOn, are
     * deprecated platform calls.
     */
    @Suppress("DEPRECATION")
    override suspend fun invoke(collector: FlowCollector<AudioState>) {
        // Read once, so every poll queries the same manager instance.
        val audioManager = owner.audioManager
        while (true) {
            collector.emit(
                AudioState(
                    audioManager.isWiredHeadsetOn,
                    audioManager.isSpeakerphoneOn,
                    audioManager.isBluetoothA2dpOn,
                    audioManager.isBluetoothScoOn,
                    audioManager.isMusicActive,
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                    audioManager.mode,
                ),
            )
            // Sleeping after the emit, not before, means a new collector gets a state without
            // waiting a full period.
            delay(periodMillis)
        }
    }
}
