/*
 * Describes one audio_state record with route, volume, music playback and audio mode, stamped with
 * a creation time from Clock.
 */
package com.talvario.sdk.tuple

import android.media.AudioManager
import com.talvario.sdk.Clock

internal data class AudioTuple(
    val audioRoute: AudioRoute,
    val outputVolume: Int,
    val musicPlaying: Boolean,
    val audioMode: AudioMode
) : WritableTuple("audio_state") {

    /**
     * Declared outside the constructor, so equals and hashCode ignore it and copy takes a new
     * reading.
     */
    val ts: Long = Clock.now()

    enum class AudioRoute {
        HEADPHONES,
        DEFAULT,
        SPEAKERPHONE,
        BLUETOOTHA_2DP,
        BLUETOOTH_HEADSET,
        OTHER
    }

    enum class AudioMode {
        NORMAL,
        RINGTONE,
        IN_CALL,
        IN_COMMUNICATION,
        CALL_SCREENING,
        UNKNOWN;

        companion object {
            /**
             * Maps an AudioManager mode constant to the enum; any other int gives UNKNOWN.
             */
            fun fromInt(mode: Int): AudioMode {
                return when (mode) {
                    AudioManager.MODE_NORMAL -> NORMAL
                    AudioManager.MODE_RINGTONE -> RINGTONE
                    AudioManager.MODE_IN_CALL -> IN_CALL
                    AudioManager.MODE_IN_COMMUNICATION -> IN_COMMUNICATION
                    AudioManager.MODE_CALL_SCREENING -> CALL_SCREENING
                    else -> UNKNOWN
                }
            }
        }
    }
}
