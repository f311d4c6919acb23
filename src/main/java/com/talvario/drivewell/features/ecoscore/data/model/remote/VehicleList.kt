package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.talvario.sdk.types.VehicleType
import java.util.Date
import l4.b

data class VehicleList(@b("vehicles") var vehicles: List<Vehicle>) {

    /**
     * Equality and hashing cover every field below, and all are var, so changing one after a
     * Vehicle is stored in a hash-based set or map leaves it unfindable.
     */
    data class Vehicle(

        @b("short_vehicle_id") var shortVehicleId: Long = 0,

        @b("vehicle_id") var vehicleId: String = "",

        @b("registration") var registration: String?,

        @b("vin") var vin: String?,

        @b("make") var make: String?,

        @b("model") var model: String?,

        @b("nickname") var nickname: String?,

        @b("eco_class") var ecoClass: String?,

        @b("fuel_type") var fuelType: String?,

        @b("power_ratio") var powerRatio: Float = 0f,

        @b("vehicle_type") var vehicleType: VehicleType?,

        @b("allow_all_drivers") var allowAllDrivers: Boolean = false,

        @b("primary_driver_short_user_id") var primaryDriverShortUserId: Long = 0,

        @b("icon_id") var iconId: Int?,

        @b("policy_number") var policyNumber: String?,

        @b("group_id") var groupId: String?,

        @b("tag_mac_address") var tagMacAddress: String?,

        @b("tag_is_active") var tagIsActive: Boolean?,

        @b("tag_link_date") var tagLinkDate: Date?,

        @b("effective_date") var effectiveDate: Date?,

        @b("expiration_date") var expirationDate: Date?,

        @b("start_recording_date") var startRecordingDate: Date?

    )
}
