/*
 * Holds one audio alert's id and whether it defaults to on, mapped from JSON.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.model

import com.google.gson.annotations.SerializedName

public data class AudioAlertConfigItem(
    @SerializedName("alert_id")
    val alertId: String,
    @SerializedName("default_to_on")
    val defaultToOn: Boolean
)
