/*
 * Holds the eco-score configuration that Gson reads from JSON, with nullable fields so that keys
 * missing from the JSON stay null. setDefaultsValueForMissingConfigs then fills some of those gaps
 * from a second, fallback instance. The nested classes mirror the nested JSON objects.
 */
package com.talvario.drivewell.features.ecoscore.data.model.local

import com.google.gson.annotations.SerializedName

data class EcoScoreConfig(
    @field:SerializedName("emissions_summary")
    var emissionsSummary: EmissionsSummary?,
    @field:SerializedName("enabled")
    var enabled: Boolean?,
    @field:SerializedName("fuel_summary")
    var fuelSummary: FuelSummary?,
    @field:SerializedName("risk_categories")
    var riskCategories: List<RiskCategory>?,
    @field:SerializedName("vehicle_class")
    var vehicleClass: String?,
) {
    /**
     * Fills only three values from the fallback: vehicleClass and the two summaries' enabled
     * flags. All other fields are left as parsed.
     */
    fun setDefaultsValueForMissingConfigs(ecoScoreConfig: EcoScoreConfig) {
        if (vehicleClass == null) vehicleClass = ecoScoreConfig.vehicleClass
        // The safe call only fills a summary that exists. For example, a parsed fuelSummary with
        // enabled null and a fallback with enabled true ends up true. A null fuelSummary stays
        // null, because the fallback's summary object is never copied in.
        if (fuelSummary?.enabled == null) fuelSummary?.enabled = ecoScoreConfig.fuelSummary?.enabled
        if (emissionsSummary?.enabled == null) emissionsSummary?.enabled = ecoScoreConfig.emissionsSummary?.enabled
    }

    data class EmissionsSummary(
        @field:SerializedName("emissions_messages")
        var emissionsMessages: String?,
        @field:SerializedName("emissions_scale_labels")
        var emissionsScaleLabels: String?,
        @field:SerializedName("enabled")
        var enabled: Boolean?,
        @field:SerializedName("unit_info")
        var unitInfo: EmissionsSummaryUnitInfo?,
    ) {
        /** The built-in default: only whether the summary is shown. */
        constructor(health: Boolean) : this(null, null, health, null)
    }

    data class EmissionsSummaryUnitInfo(
        @field:SerializedName("emissions_unit")
        val emissionsUnit: String,
    )

    data class FuelSummary(
        @field:SerializedName("enabled")
        var enabled: Boolean?,
        @field:SerializedName("fuel_messages")
        var fuelMessages: String?,
        @field:SerializedName("unit_info")
        var unitInfo: FuelSummaryUnitInfo?,
    ) {
        /** The built-in default: whether the summary is shown and its units. */
        constructor(fuelUnit: Boolean, fuelEconomyUnitInfo: FuelSummaryUnitInfo) : this(fuelUnit, null, fuelEconomyUnitInfo)
    }

    /**
     * These fields are declared non-null, but Gson can still leave them null when the JSON omits a
     * key, because it does not run Kotlin's null checks.
     */
    data class FuelSummaryUnitInfo(
        @field:SerializedName("fuel_consumed_unit")
        val fuelConsumedUnit: String,
        @field:SerializedName("fuel_distance_unit")
        val fuelDistanceUnit: String,
        @field:SerializedName("fuel_savings_unit")
        val fuelSavingsUnit: String,
    )

    data class RiskCategory(
        @field:SerializedName("name")
        val name: String,
        @field:SerializedName("risk_scale")
        val riskScale: RiskScale,
    )

    data class RiskScale(
        @field:SerializedName("label")
        val label: String,
        @field:SerializedName("range")
        val range: List<Int>,
    )
}
