/*
 * A "wifiInfo" tuple holding a reason string, a connected flag and a nullable on flag; ts defaults
 * to Clock.now() at construction.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock
import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class WiFiInfoTuple(
    val reason: String,
    @SerializedName("isConnected") val isConnected: Boolean,
    @SerializedName ("isOn")  val isOn: Boolean?,
    val ts: Long = Clock.now()
) : WritableTuple("wifiInfo")
