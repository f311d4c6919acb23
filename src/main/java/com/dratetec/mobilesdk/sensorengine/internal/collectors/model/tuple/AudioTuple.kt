/*
 * Stores the audio route, music volume, playback flag and mode together with a ts, under Gson
 * keys. name() supplies the "audio_state" label this tuple carries.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.Labeled
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * The audio route, volume and mode, exported under the label "audio_state".
 */
data class AudioTuple(
    @SerializedName("audio_route")
    val audioRoute: AudioRoute,
    @SerializedName("output_volume")
    val outputVolume: Int,
    @SerializedName("music_playing")
    val musicPlaying: Boolean,
    @SerializedName("audio_mode")
    val audioMode: AudioMode,
    @SerializedName("ts")
    val ts: Long,
) : BaseData(), Tuple, Labeled {

    override fun name(): String = "audio_state"

    /**
     * Without per-constant annotations, Gson writes these enums by constant name, so renaming
     * BLUETOOTHA_2DP or any other constant changes the exported value.
     */
    enum class AudioRoute {
        HEADPHONES,
        DEFAULT,
        SPEAKERPHONE,
        BLUETOOTHA_2DP,
        BLUETOOTH_HEADSET,
        OTHER
    }

    /**
     * Serialized by constant name as well. UNKNOWN is a constant of its own.
     */
    enum class AudioMode {
        NORMAL,
        RINGTONE,
        IN_CALL,
        IN_COMMUNICATION,
        CALL_SCREENING,
        UNKNOWN
    }
}
