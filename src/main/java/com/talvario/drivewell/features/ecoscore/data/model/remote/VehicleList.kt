/*
 * Describes the JSON shape of a vehicle list response for Gson, where each @SerializedName maps a
 * snake_case JSON key onto a camelCase Kotlin property. VehicleList holds the array, and the
 * nested Vehicle holds one entry's identity, registration, driver, tag and policy dates.
 */
package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.talvario.sdk.types.VehicleType
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Wraps the top-level "vehicles" array and is declared non-null, so a response without that key
 * cannot be represented as absent here.
 */
data class VehicleList(@SerializedName("vehicles") var vehicles: List<Vehicle>) {

    /**
     * Only ids, the driver flag, the primary driver and powerRatio are non-null with defaults, so
     * callers must null-check every other field, including tagIsActive and the dates.
     */
    data class Vehicle(

        @SerializedName("short_vehicle_id") var shortVehicleId: Long = 0,

        @SerializedName("vehicle_id") var vehicleId: String = "",

        @SerializedName("registration") var registration: String?,

        @SerializedName("vin") var vin: String?,

        @SerializedName("make") var make: String?,

        @SerializedName("model") var model: String?,

        @SerializedName("nickname") var nickname: String?,

        @SerializedName("eco_class") var ecoClass: String?,

        @SerializedName("fuel_type") var fuelType: String?,

        @SerializedName("power_ratio") var powerRatio: Float = 0f,

        @SerializedName("vehicle_type") var vehicleType: VehicleType?,

        @SerializedName("allow_all_drivers") var allowAllDrivers: Boolean = false,

        @SerializedName("primary_driver_short_user_id") var primaryDriverShortUserId: Long = 0,

        @SerializedName("icon_id") var iconId: Int?,

        @SerializedName("policy_number") var policyNumber: String?,

        @SerializedName("group_id") var groupId: String?,

        @SerializedName("tag_mac_address") var tagMacAddress: String?,

        @SerializedName("tag_is_active") var tagIsActive: Boolean?,

        @SerializedName("tag_link_date") var tagLinkDate: Date?,

        @SerializedName("effective_date") var effectiveDate: Date?,

        @SerializedName("expiration_date") var expirationDate: Date?,

        @SerializedName("start_recording_date") var startRecordingDate: Date?

    )
}
