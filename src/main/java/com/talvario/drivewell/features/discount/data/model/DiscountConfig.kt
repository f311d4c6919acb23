/*
 * Holds discount settings parsed from JSON by Gson, with each key bound through @SerializedName
 * and every top-level field nullable, so an absent key leaves null. Nested classes mirror the JSON
 * sections, and ScaleConfig serves both the overall discount scale and each risk category's scale.
 * After parsing, setDefaultsValueForSomeMissingConfigs can fill gaps from a second config.
 */
package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

data class DiscountConfig(
    @SerializedName("discount_risk_categories") var discountRiskCategories: List<DiscountRiskCategoryConfig>?,
    @SerializedName("enable") var enable: Boolean?,
    @SerializedName("discount_message") var discountMessage: DiscountMessageConfig?,
    @SerializedName("unit_conversion") var unitConversion: UnitConversionConfig?,
    @SerializedName("discount_scale") var discountScale: ScaleConfig?,
    @SerializedName("discount_current") var discountCurrent: DiscountCurrentConfig?
) {
    /**
     * Only discountCurrent is backfilled, and only when it is null; it then refers to the same
     * object as the fallback config's.
     */
    fun setDefaultsValueForSomeMissingConfigs(discountConfig: DiscountConfig) {
        discountCurrent = discountCurrent ?: discountConfig.discountCurrent
    }

    data class DiscountMessageConfig(
        @SerializedName("message_list") val messageList: String?,
        @SerializedName("discount_range") val discountRange: List<Int>?
    )

    /**
     * Property names differ from their keys: discountUnit reads discount_current_unit, while
     * secondaryDiscountUnit reads discount_unit.
     */
    data class UnitConversionConfig(
        @SerializedName("unit_convert") val unitConvert: Boolean?,
        @SerializedName("discount_current_unit") val discountUnit: String?,
        @SerializedName("discount_unit") val secondaryDiscountUnit: String?
    )

    data class ScaleConfig(
        @SerializedName("range") val range: List<Int>?,
        @SerializedName("label") val label: String?
    )

    data class DiscountRiskCategoryConfig(
        @SerializedName("name") val name: String?,
        @SerializedName("risk_scale") val riskScale: ScaleConfig?,
        @SerializedName("description") val description: String?
    )

    /**
     * Built without arguments in Kotlin, this entry is disabled.
     */
    data class DiscountCurrentConfig(
        @SerializedName("enable") val enable: Boolean = false,
        @SerializedName("label") val label: String = ""
    )
}
