package com.talvario.drivewell.features.ecoscore.data

import com.google.gson.annotations.SerializedName

/** The vehicle class list as the marketing material holds it in JSON. */
data class VehicleJsonFormatter(@SerializedName("vehicles") var vehicles: List<VehicleType>?)
