package com.talvario.drivewell.features.alertCards.data.model.remote

import l4.b

/**
 * Two instances are equal when their tag lists are equal, which compares each Tag field by field.
 */
data class TagProperties(
    @b("tags")
    val tags: List<Tag>
)
{
    /**
     * Every property is non-null and has no default, so each one must be supplied. Dates and the
     * MAC address are kept as plain strings and are not parsed here.
     */
    data class Tag(
        @b("__user_added_date")
        val userAddedDate: String,
        @b("brownout_count")
        val brownoutCount: Int,
        @b("current_firmware_beta")
        val currentFirmwareBeta: Int,
        @b("current_firmware_major")
        val currentFirmwareMajor: Int,
        @b("current_firmware_minor")
        val currentFirmwareMinor: Int,
        @b("hardware_major")
        val hardwareMajor: Int,
        @b("hardware_minor")
        val hardwareMinor: Int,
        @b("loose_state")
        val looseState: TagState,
        @b("needs_replacement")
        val needsReplacement: ReplacementStatus,
        @b("phone_connect_time")
        val phoneConnectTime: String,
        @b("records_own_trips")
        val recordsOwnTrips: Boolean,
        @b("replacement_reason")
        val replacementReason: List<String>,
        @b("tag_button_pressed_count")
        val tagButtonPressedCount: Int,
        @b("tag_mac_address")
        val tagMacAddress: String,
        @b("tag_product_type")
        val tagProductType: String
    )
}
