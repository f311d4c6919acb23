package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.google.gson.annotations.SerializedName

/** The eco fields of the app user profile. */
data class EcoUserProfile(
    @SerializedName("primary_vehicle_class") var primaryVehicleClass: String? = null,
    @SerializedName("primary_vehicle_fuel") var primaryVehicleFuel: String? = null
)
