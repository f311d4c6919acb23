/*
 * Gson-mapped nullable flag and hour count; keys absent from the JSON stay null.
 */
package com.talvario.drivewell.app.configuration

import com.google.gson.annotations.SerializedName

data class TripLabelingTimeLimitConfig(
        @SerializedName("enabled")
        var enabled: Boolean?,
        @SerializedName("hours")
        var hours: Int?
)
