package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The eco score of the user's vehicle for one period, as the server sends it. Every field may be
 * missing, so an empty model stands for "no score yet".
 */
data class VehicleEcoScoreResponseModel(
    @SerializedName("score_date") var scoreDate: String? = null,
    @SerializedName("overall_ntile") var overallNtile: Int? = null,
    @SerializedName("city_fuel_distance_km") var cityFuelDistanceKm: Double? = null,
    @SerializedName("highway_fuel_distance_km") var highwayFuelDistanceKm: Double? = null,
    @SerializedName("fuel_consumed") var fuelConsumed: Double? = null,
    @SerializedName("fuel_savings") var fuelSavings: Double? = null,
    @SerializedName("co2_emissions") var co2Emissions: Double? = null,
    @SerializedName("fuel_pricing_info") var fuelPricingInfo: FuelPricingInfo? = null
) {
    data class FuelPricingInfo(
        @SerializedName("average_fuel_price") var averageFuelPrice: Double? = null,
        @SerializedName("average_fuel_currency") var averageFuelCurrency: String? = null
    )
}
