/*
 * Pairs a vehicle and fuel type with an eco-score response that may be null and can be reassigned.
 */
package com.talvario.drivewell.features.ecoscore.data.model.local

import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel

data class FuelVehicleEcoScoreModel(
    val vehicleType: String,
    val fuelType: String,
    var vehicleEcoScoreResponseModel: VehicleEcoScoreResponseModel?,
)
