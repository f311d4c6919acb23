/*
 * Gson response model that turns a JSON object with a "tags" array into a list of Tag records,
 * mapping each snake_case JSON key onto a Kotlin property through its SerializedName annotation.
 */
package com.talvario.drivewell.features.alertCards.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection rather than through the Kotlin constructor, so a key that
 * is absent from the JSON leaves its property null even though the declared type is non-null.
 */
data class TagProperties(
    @SerializedName("tags")
    val tags: List<Tag>
)
{
    /**
     * Dates and the phone connect time stay as raw strings and are not parsed here, while the
     * firmware version is held as separate major, minor and beta integers.
     */
    data class Tag(
        @SerializedName("__user_added_date")
        val userAddedDate: String,
        @SerializedName("brownout_count")
        val brownoutCount: Int,
        @SerializedName("current_firmware_beta")
        val currentFirmwareBeta: Int,
        @SerializedName("current_firmware_major")
        val currentFirmwareMajor: Int,
        @SerializedName("current_firmware_minor")
        val currentFirmwareMinor: Int,
        @SerializedName("hardware_major")
        val hardwareMajor: Int,
        @SerializedName("hardware_minor")
        val hardwareMinor: Int,
        @SerializedName("loose_state")
        val looseState: TagState,
        @SerializedName("needs_replacement")
        val needsReplacement: ReplacementStatus,
        @SerializedName("phone_connect_time")
        val phoneConnectTime: String,
        @SerializedName("records_own_trips")
        val recordsOwnTrips: Boolean,
        @SerializedName("replacement_reason")
        val replacementReason: List<String>,
        @SerializedName("tag_button_pressed_count")
        val tagButtonPressedCount: Int,
        @SerializedName("tag_mac_address")
        val tagMacAddress: String,
        @SerializedName("tag_product_type")
        val tagProductType: String
    )
}
