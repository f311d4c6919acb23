package com.talvario.sdk

import com.talvario.sdk.tuple.DeviceTuple
import com.talvario.sdk.tuple.WritableTuple
import com.google.gson.annotations.SerializedName

/**
 * Defines the contents of the `config_block` tuple.
 *
 * @property version format version of the tuple
 * @property shortUserId short form of the user id, if any
 * @property deviceId device identifier
 * @property utcOffset offset of the users's time zone from UTC at the moment the tuple was collected
 * @property appVersion version of the application
 * @property feJavaSensorCollection Java-side sensor collection setting
 * @property config configuration version and tag
 * @property device information about the device and its operating system
 * @property ts time the tuple was created
 */
data class ConfigTuple @JvmOverloads constructor(
        val version: String = "2",
        @SerializedName("short_user_id") val shortUserId: String?,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("utc_offset") val utcOffset: String,
        @SerializedName("app_version") val appVersion : String,
        @SerializedName("fe_java_sensor_collection") val feJavaSensorCollection: Int,
        val config: Config,
        val device: DeviceTuple,
        val ts: Long = Clock.now()
): WritableTuple( "config_block", true ) {
    /**
     * Configuration version and tag reported together under `config`. This is a plain class, not a
     * data class, so two instances holding the same values are not equal, and ConfigTuple's
     * generated equals compares this field by identity.
     */
    class Config(val configVersion: String, val configTag: String)
}
