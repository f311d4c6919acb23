package com.talvario.drivewell.features.ecoscore.data

import com.google.gson.annotations.SerializedName

/** A vehicle class of the eco score configuration, with its efficiency for each fuel. */
data class VehicleType(
    @SerializedName("id") var id: String,
    @SerializedName("efficiency") var efficiency: Efficiency
)
