/*
 * Builds a display model from a vehicle eco-score response, with fuel figures converted to the
 * configured unit, and publishes it and a separate driving score through state flows for the UI.
 * getEcoScore collects the eco-score use case and maps each emission through
 * getEcoScoreDisplayModel. That method reads the fuel unit from EcoScoreUtils config and gets the
 * month label from getMonthName. A started flag and a cached model stop repeated calls from
 * fetching again while a load is waiting or after a success. getUserDrivingScore fetches only
 * while its flow value is still null.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreDisplayModel
import com.talvario.drivewell.features.ecoscore.data.model.local.FuelVehicleEcoScoreModel
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EcoScoreViewModel(
    private val getVehicleEcoScoreUseCase: GetVehicleEcoScoreUseCase,
    private val getUserDrivingScoreUseCase: GetUserDrivingScoreUseCase
) : ViewModel() {
    private val _vehicleEcoScore = MutableStateFlow<EcoScoreDisplayModel?>(null)
    val vehicleEcoScore: StateFlow<EcoScoreDisplayModel?>
        get() = _vehicleEcoScore

    private val _userBehaviourScore = MutableStateFlow<ScoreObject?>(null)
    val userBehaviourScore: StateFlow<ScoreObject?>
        get() = _userBehaviourScore

    /**
     * Cached only from a non-null response, so a fallback model shown after a null response does
     * not block a later retry.
     */
    private var ecoScoreDisplayModel: EcoScoreDisplayModel? = null
    /**
     * Set before launching and cleared on each emission, so a second call made before the first
     * emission returns without launching another collection.
     */
    private var hasGetEcoScoreStarted = false

    fun getEcoScore(isTagUser: Boolean, shortUserId: Long, context: Context) {
        if (!hasGetEcoScoreStarted) {
            hasGetEcoScoreStarted = true
            if (ecoScoreDisplayModel == null) {
                viewModelScope.launch {
                    getVehicleEcoScoreUseCase.invoke(
                        isTagUser,
                        shortUserId
                    ).collect { response ->
                        hasGetEcoScoreStarted = false
                        // A null response or inner model yields a display built from an empty
                        // VehicleEcoScoreResponseModel with empty vehicle and fuel types, so the
                        // UI gets zero figures and the current month instead of staying null.
                        if (response == null || response.vehicleEcoScoreResponseModel == null) {
                            _vehicleEcoScore.value = getEcoScoreDisplayModel(
                                FuelVehicleEcoScoreModel(
                                    "",
                                    "",
                                    VehicleEcoScoreResponseModel()
                                ), context
                            )
                        } else {
                            ecoScoreDisplayModel = getEcoScoreDisplayModel(response, context)
                            _vehicleEcoScore.value = ecoScoreDisplayModel
                        }
                    }
                }
            } else {
                hasGetEcoScoreStarted = false
            }
        }
    }

    fun getUserDrivingScore(shortUserId: Long) {
        // A null emission leaves the value null, so a later call fetches again; calls made while a
        // fetch is still running each launch another collection.
        if (userBehaviourScore.value == null) {
            viewModelScope.launch {
                getUserDrivingScoreUseCase.invoke(
                    shortUserId
                ).collect {
                    _userBehaviourScore.value = it
                }
            }
        }
    }

    private fun getEcoScoreDisplayModel(
        previousTripEcoScoreModel: FuelVehicleEcoScoreModel,
        context: Context
    ): EcoScoreDisplayModel {
        // Non-null at both call sites: the fallback passes a fresh model, and the success path
        // checks the inner model before calling.
        val vehicleEcoScoreResponseModel =
            previousTripEcoScoreModel.vehicleEcoScoreResponseModel!!
        val lastUpdatedMonth = getMonthName(vehicleEcoScoreResponseModel.scoreDate)
        val fuelConsumptionUnit = EcoScoreUtils.getEcoScoreConfig(context).fuelSummary?.unitInfo?.fuelConsumedUnit
        // Total distance is city plus highway, with a missing part counted as zero; for example 30
        // and 70 give 100.0.
        var totalDoubleDistance = 0.0
        vehicleEcoScoreResponseModel.cityFuelDistanceKm?.let {
            totalDoubleDistance = it.toDouble()
        }
        vehicleEcoScoreResponseModel.highwayFuelDistanceKm?.let {
            totalDoubleDistance += it.toDouble()
        }
        var fuelConsumption = 0.0
        val fuelConsumed = vehicleEcoScoreResponseModel.fuelConsumed?.toDouble()
        // The guard avoids dividing by zero. For non-gallon units the result is litres per 100 km,
        // so 8 litres over 100 km gives 8.0. A "gal" unit, matched case-insensitively, goes to
        // convertLitreToMiles instead.
        if (totalDoubleDistance != 0.0 && fuelConsumed != null && fuelConsumed > 0.0) {
            fuelConsumption =
                if (fuelConsumptionUnit.equals(
                        "gal",
                        true
                    )
                ) EcoScoreUtils.convertLitreToMiles(
                    totalDoubleDistance,
                    fuelConsumed
                ) else EcoScoreUtils.getFormattedTwoDigitDecimalNumber((fuelConsumed / totalDoubleDistance) * 100)
        }
        // Rounded to two decimals first, then converted to gallons or rounded again when non-zero.
        var fuelSpent = vehicleEcoScoreResponseModel.fuelConsumed?.let {
            EcoScoreUtils.getFormattedTwoDigitDecimalNumber(it)
        } ?: 0.0
        if (fuelSpent != 0.0) {
            fuelSpent = if (fuelConsumptionUnit.equals(
                    "gal",
                    true
                )
            ) EcoScoreUtils.convertFuelConsumedToGallons(fuelSpent) else EcoScoreUtils.getFormattedTwoDigitDecimalNumber(
                fuelSpent
            )
        }
        val averageFuelPrice = vehicleEcoScoreResponseModel.fuelPricingInfo?.averageFuelPrice?.toDouble() ?: 0.0
        // A zero or missing price skips the conversion and stays 0.0.
        val pricePerGallon = if (averageFuelPrice == 0.0) {
            averageFuelPrice
        } else {
            if (fuelConsumptionUnit.equals(
                    "gal",
                    true
                )
            ) EcoScoreUtils.convertFuelPriceToGallons(averageFuelPrice) else EcoScoreUtils.getFormattedTwoDigitDecimalNumber(
                averageFuelPrice
            )
        }
        // Savings times the average price in the response's own unit; for example 5 × 1.8 gives
        // 9.0, and missing savings give 0.0.
        val saveFuelMoney = vehicleEcoScoreResponseModel.fuelSavings?.let { savings -> (savings.toDouble()) * averageFuelPrice } ?: 0.0
        // When savings are missing, this falls back to rounding saveFuelMoney, which is then 0.0.
        val totalFuelSaved = vehicleEcoScoreResponseModel.fuelSavings?.let { savings ->
            if (fuelConsumptionUnit.equals(
                    "gal",
                    true
                )
            ) EcoScoreUtils.convertFuelConsumedToGallons(saveFuelMoney) else EcoScoreUtils.getFormattedTwoDigitDecimalNumber(
                saveFuelMoney
            )
        } ?: EcoScoreUtils.getFormattedTwoDigitDecimalNumber(saveFuelMoney)
        // Filled from co2Emissions and defaults to 0.0 when that field is absent.
        val fuelSaved = vehicleEcoScoreResponseModel.co2Emissions?.toDouble() ?: 0.0
        // Defaults to 0 when overallNtile is missing.
        val score = vehicleEcoScoreResponseModel.overallNtile ?: 0
        val currency = vehicleEcoScoreResponseModel.fuelPricingInfo?.averageFuelCurrency
        val ecoScoreDisplayModel = EcoScoreDisplayModel(
            fuelSaved,
            score,
            totalFuelSaved,
            fuelSpent,
            fuelConsumption,
            pricePerGallon,
            currency,
            lastUpdatedMonth,
            previousTripEcoScoreModel.vehicleType,
            previousTripEcoScoreModel.fuelType
        )
        return ecoScoreDisplayModel
    }

    /**
     * Returns the full month name in the default locale. A null or empty value gives the current
     * month; otherwise the second dash-separated field is read as a 1-based month, so a value
     * whose middle part is "04" gives April in an English locale.
     */
    private fun getMonthName(todayDate: String? = null): String {
        val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
        return if (todayDate == null || todayDate.isEmpty()) {
            sdf.format(Date()).toString()
        } else {
            val date = todayDate.split("-")
            val cal: Calendar = Calendar.getInstance()
            // The day is set to 1 before the month so that a current day such as 31 cannot roll
            // the date into the following month when the target month is shorter.
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, date[1].toInt() - 1)
            sdf.format(cal.time).toString()
        }
    }
}
