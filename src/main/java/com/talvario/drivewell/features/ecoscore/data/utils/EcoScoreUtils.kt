/*
 * Holds the fuel-economy unit conversions, a cache of the eco score config and lookups against
 * marketing materials for fuel labels and the vehicle list. getEcoScoreConfig returns the cached
 * config, or calls loadEcoScoreConfig to build defaults from resources, read the remote JSON,
 * merge the two and store the result in mEcoScoreConfig. getVehicleList reads its alias from that
 * cache, so before any load it falls back to the literal alias. The two fuel-type functions
 * translate between the codes "ice", "hybrid" and "diesel" and their display labels.
 */
package com.talvario.drivewell.features.ecoscore.data.utils

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.ecoscore.data.VehicleJsonFormatter
import com.talvario.drivewell.features.ecoscore.data.VehicleType
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

object EcoScoreUtils {

    /**
     * Shared by every caller of this object and filled only by loadEcoScoreConfig, with no
     * locking.
     */
    private var mEcoScoreConfig: EcoScoreConfig? = null

    fun getFormattedTwoDigitDecimalNumber(number: Double) =
        String.format(Locale.ENGLISH, "%.2f", number).toDouble()

    fun getFormattedTwoDigitDecimalNumberAsString(number: Double) =
        String.format(Locale.ENGLISH, "%.2f", number)

    /**
     * Turns kilometres into miles and litres into US gallons, giving miles per gallon, e.g. 100 km
     * and 10 L give 62.1371 / 2.64172, about 23.52.
     */
    fun convertLitreToMiles(kilometer: Double, litre: Double) =
        getFormattedTwoDigitDecimalNumber((0.621371 * kilometer) / (0.264172 * litre))

    /**
     * Litres to gallons at 3.785 litres per gallon, left unrounded, e.g. 37.85 becomes 10.0.
     */
    fun convertFuelConsumedToGallons(fuelConsumed: Double) = fuelConsumed / 3.785

    /**
     * A price per litre times 3.785 gives a price per gallon, rounded, e.g. 1.50 becomes 5.6775
     * and then 5.68.
     */
    fun convertFuelPriceToGallons(fuelPrice: Double) =
        getFormattedTwoDigitDecimalNumber(fuelPrice * 3.785)

    fun getEcoScoreConfig(context: Context): EcoScoreConfig =
        mEcoScoreConfig ?: loadEcoScoreConfig(context)

    /**
     * Always reloads and overwrites the cache; callers that only need the current config go
     * through getEcoScoreConfig.
     */
    fun loadEcoScoreConfig(context: Context): EcoScoreConfig {
        // default config values, used when the remote config is missing or can't be deserialized
        val defaultEcoScoreConfig = EcoScoreConfig(
            EcoScoreConfig.EmissionsSummary(
                health = context.resources.getBoolean(R.bool.commute_air_quality_health)
            ),
            context.resources.getBoolean(2131034188),
            EcoScoreConfig.FuelSummary(
                fuelUnit = context.resources
                    .getBoolean(R.bool.fuel_economy_fuel_unit),
                fuelEconomyUnitInfo = EcoScoreConfig.FuelSummaryUnitInfo(
                    context.resources.getString(R.string.fuel_economy_unit_L),
                    context.resources.getString(R.string.fuel_economy_unit_gal),
                    context.resources.getString(R.string.commute_emission_MPG)
                )

            ),
            null,
            "VEHICLE_CLASS_JSON_STRING"
        )

        val jsonString = ConfigUtils
            .getConfigValue(context.resources.getString(R.string.eco_score_config_key), "")

        val gson = Gson()
        // fall back to the default eco score config if deserialization fails
        val ecoScoreConfig = try {
            // A parse that throws falls back to the defaults, and so does a parse that yields
            // null.
            gson.fromJson<EcoScoreConfig>(
                jsonString, object : TypeToken<EcoScoreConfig>() {}.type
            )
        } catch (e: Exception) {
            CLog.e(
                "EcoScoreUtils",
                "Unable to deserialize eco score mobile config", e
            )
            null
        }
        // Hands the defaults to the parsed config to fill its gaps; skipped when parsing gave
        // null.
        ecoScoreConfig?.setDefaultsValueForMissingConfigs(defaultEcoScoreConfig)

        mEcoScoreConfig = ecoScoreConfig ?: defaultEcoScoreConfig
        return mEcoScoreConfig!!
    }

    /**
     * Each label comes from marketing materials, or from a string resource when none resolves; any
     * code other than "hybrid" or "ice", unknown ones included, gets the diesel label.
     */
    fun getFuelTypeDisplayValue(fuelType: String, context: Context): String {
        val marketingMaterialsManager = MarketingMaterialsManager.get(context)
        val petrolValue =
            marketingMaterialsManager.resolve("FUEL_PETROL")?.text
                ?: context.resources.getString(R.string.Petrol)

        val hybridValue =
            marketingMaterialsManager.resolve("FUEL_HYBRID")?.text
                ?: context.resources.getString(R.string.vehicle_fuel_type_hybrid)

        val dieselValue =
            marketingMaterialsManager.resolve("FUEL_DIESEL")?.text
                ?: context.resources.getString(R.string.Diesel)

        return when (fuelType) {
            "hybrid" -> hybridValue
            "ice" -> petrolValue
            else -> dieselValue
        }
    }

    /**
     * Inverse of getFuelTypeDisplayValue: petrol is checked before hybrid, so if both labels are
     * equal the result is "ice", and any unmatched label maps to "diesel".
     */
    fun getFuelTypeKey(fuelType: String, context: Context): String {
        val marketingMaterialsManager = MarketingMaterialsManager.get(context)
        val petrolValue = marketingMaterialsManager.resolve("FUEL_PETROL")?.text
            ?: context.resources.getString(R.string.Petrol)

        val hybridValue = marketingMaterialsManager.resolve("FUEL_HYBRID")?.text
            ?: context.resources.getString(R.string.vehicle_fuel_type_hybrid)

        return when (fuelType) {
            petrolValue -> "ice"
            hybridValue -> "hybrid"
            else -> "diesel"
        }
    }

    fun getVehicleList(context: Context): List<VehicleType>? {
        var resultVehicleList: List<VehicleType>? = null
        val marketingMaterialsManager = MarketingMaterialsManager.get(context)

        val material = if (marketingMaterialsManager != null) {
            // Uses the cached config's alias, so the result depends on whether a config has been
            // loaded yet.
            val vehicleClassAlias =
                mEcoScoreConfig?.vehicleClass ?: "VEHICLE_CLASS_JSON_STRING"
            marketingMaterialsManager.resolve(vehicleClassAlias)
        } else {
            null
        }

        val json = material?.text

        // With no material the JSON is null, Gson returns null, and reading vehicles throws; the
        // catch turns this into a null list.
        resultVehicleList = try {
            val result = Gson().fromJson<VehicleJsonFormatter>(
                json,
                object : TypeToken<VehicleJsonFormatter>() {}.type
            )
            result.vehicles
        } catch (e: Exception) {
            CLog.e(
                "EcoScoreUtils",
                "Unable to deserialize eco score mobile config", e
            )
            null
        }
        return resultVehicleList
    }

}
