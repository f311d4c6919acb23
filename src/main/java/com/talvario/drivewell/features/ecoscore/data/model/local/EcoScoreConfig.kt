package com.talvario.drivewell.features.ecoscore.data.model.local

import com.google.gson.annotations.SerializedName

data class EcoScoreConfig(
    @field:b("emissions_summary")
    var emissionsSummary: EmissionsSummary?,
    @field:b("enabled")
    var enabled: Boolean?,
    @field:b("fuel_summary")
    var fuelSummary: FuelSummary?,
    @field:b("risk_categories")
    var riskCategories: List<RiskCategory>?,
    @field:b("vehicle_class")
    var vehicleClass: String?,
) {
    /**
     * Fills gaps in place, and only where this config has null: vehicleClass and the two enabled
     * flags. Messages, unit info and risk categories are never copied from the defaults.
     */
    fun setDefaultsValueForMissingConfigs(ecoScoreConfig: EcoScoreConfig) {
        if (vehicleClass == null) vehicleClass = ecoScoreConfig.vehicleClass
        // If fuelSummary itself is null, the safe call skips the assignment and no summary is
        // created. Only an existing summary with a null flag gets the default.
        if (fuelSummary?.enabled == null) fuelSummary?.enabled = ecoScoreConfig.fuelSummary?.enabled
        if (emissionsSummary?.enabled == null) emissionsSummary?.enabled = ecoScoreConfig.emissionsSummary?.enabled
    }

    data class EmissionsSummary(
        @field:b("emissions_messages")
        var emissionsMessages: String?,
        @field:b("emissions_scale_labels")
        var emissionsScaleLabels: String?,
        @field:b("enabled")
        var enabled: Boolean?,
        @field:b("unit_info")
        var unitInfo: EmissionsSummaryUnitInfo?,
    )

    data class EmissionsSummaryUnitInfo(
        @field:b("emissions_unit")
        val emissionsUnit: String,
    )

    data class FuelSummary(
        @field:b("enabled")
        var enabled: Boolean?,
        @field:b("fuel_messages")
        var fuelMessages: String?,
        @field:b("unit_info")
        var unitInfo: FuelSummaryUnitInfo?,
    )

    data class FuelSummaryUnitInfo(
        @field:b("fuel_consumed_unit")
        val fuelConsumedUnit: String,
        @field:b("fuel_distance_unit")
        val fuelDistanceUnit: String,
        @field:b("fuel_savings_unit")
        val fuelSavingsUnit: String,
    )

    data class RiskCategory(
        @field:b("name")
        val name: String,
        @field:b("risk_scale")
        val riskScale: RiskScale,
    )

    data class RiskScale(
        @field:b("label")
        val label: String,
        @field:b("range")
        val range: List<Int>,
    )
}
