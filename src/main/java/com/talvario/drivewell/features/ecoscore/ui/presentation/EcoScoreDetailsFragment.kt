/*
 * Shows a driver's eco score details as either a carbon-emission view or a fuel-summary view,
 * switched by a toggle when both summaries are enabled. onViewCreated loads the eco score config
 * and marketing strings, sets up the risk seekbars and tutorial links, asks the activity-scoped
 * view model for data, and starts collecting its flows. Each eco score the flows emit is stored
 * and drawn by displayCarbonEmission or displayFuelSummary. The isFuelSummary flag is the shared
 * state that picks which view is drawn, which analytics screen is logged on resume, pause and
 * toggle, and which tutorial keys onClick opens. The loaded display model is saved to the
 * instance-state bundle and read back in onCreate.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.util.VersionUtils
import com.talvario.drivewell.databinding.FragmentEcoScoreDetailsBinding
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreDisplayModel
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.fromHtmlModeCompact
import com.talvario.drivewell.util.getMarketingMaterialString
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.roundToInt

/**
 * EcoScoreDetailsFragment shows the user's eco score details: carbon emission or fuel summary.
 */

class EcoScoreDetailsFragment : DwFragment(), View.OnClickListener {

    /**
     * Filled in onViewCreated. Both display methods read it, so they must not run before
     * onViewCreated.
     */
    private lateinit var ecoScoreConfig: EcoScoreConfig
    private var _mBinding: FragmentEcoScoreDetailsBinding? = null
    /**
     * Only valid after onCreateView and before onDestroy sets the backing field to null; reading
     * it outside that window throws a NullPointerException.
     */
    private val binding get() = _mBinding!!


    /**
     * Set either from the saved bundle in onCreate or by the vehicleEcoScore collector.
     * onSummarySwitchChanged checks isInitialized before using it.
     */
    lateinit var ecoScoreDisplayModel: EcoScoreDisplayModel
    /**
     * Starts from the HAS_TO_SHOW_FUEL_SUMMARY argument. The switch handler and the two display
     * methods then keep it in step with the view on screen.
     */
    private var isFuelSummary : Boolean = false

    /**
     * Scoped to the hosting activity, so the instance and its flows outlive this fragment's view.
     */
    private val ecoScoreCardViewModel: EcoScoreViewModel by activityViewModels()

    private val vehicleEmissionSummary: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_EMISSION_SUMMARY
    private val vehicleFuelSummary: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_FUEL_SUMMARY

    /**
     * Call newInstance, then pass HAS_TO_SHOW_FUEL_SUMMARY in the arguments to open on the fuel
     * view.
     */
    companion object {
        const val TAG = "EcoScoreDetailsFragment"
        const val HAS_TO_SHOW_FUEL_SUMMARY = "hasToShowFuelSummary"
        @JvmStatic
        fun newInstance(): EcoScoreDetailsFragment {
            return EcoScoreDetailsFragment()
        }

        const val ECO_SCORE_DISPLAY_MODEL_BUNDLE_KEY = "ECO_SCORE_DISPLAY_MODEL_BUNDLE_KEY"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _mBinding = FragmentEcoScoreDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_eco_score_details
        mTitleResId = R.string.ecoscore_title

        // Restores the model saved by onSaveInstanceState. If the key holds null, the lateinit
        // field stays unset until the collector delivers a value.
        if (savedInstanceState != null) {
            val model: EcoScoreDisplayModel? =
                if (VersionUtils.isAtLeastTiramisu()) {
                    savedInstanceState.getParcelable(
                        ECO_SCORE_DISPLAY_MODEL_BUNDLE_KEY,
                        EcoScoreDisplayModel::class.java
                    )
                } else {
                    // Older platforms use the untyped getter, and the safe cast turns a value of
                    // another type into null instead of throwing.
                    savedInstanceState.getParcelable<Parcelable>(ECO_SCORE_DISPLAY_MODEL_BUNDLE_KEY) as? EcoScoreDisplayModel
                }
            if (model != null) {
                ecoScoreDisplayModel = model
            }
        }
    }

    private fun onSummarySwitchChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // On "checked" (fuel), a model that is already loaded is redrawn at once. Otherwise only
        // the flag changes, and the collector draws the fuel view when data arrives.
        if (isChecked) {
            if (::ecoScoreDisplayModel.isInitialized) displayFuelSummary(ecoScoreDisplayModel) else isFuelSummary = true
            // Logs the screen being left with false and the one being entered with true, the same
            // pairing onPause and onResume use.
            analyticsLogger.logAnalytics(vehicleEmissionSummary,false)
            analyticsLogger.logAnalytics(vehicleFuelSummary,true)
        } else {
            if (::ecoScoreDisplayModel.isInitialized) displayCarbonEmission(ecoScoreDisplayModel) else isFuelSummary = false
            analyticsLogger.logAnalytics(vehicleFuelSummary,false)
            analyticsLogger.logAnalytics(vehicleEmissionSummary,true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current value, not the field. A null value is written as null,
        // and onCreate then skips it.
        outState.putParcelable(ECO_SCORE_DISPLAY_MODEL_BUNDLE_KEY, ecoScoreCardViewModel.vehicleEcoScore.value)
    }

    override fun onResume() {
        super.onResume()
        // Logs whichever screen the flag currently selects, so returning to the fragment re-enters
        // the view the user last saw.
        if (isFuelSummary){
            analyticsLogger.logAnalytics(vehicleFuelSummary,true)
        } else {
            analyticsLogger.logAnalytics(vehicleEmissionSummary,true)
        }
    }
    override fun onPause() {
        super.onPause()
        if (isFuelSummary){
            analyticsLogger.logAnalytics(vehicleFuelSummary,false)
        } else {
            analyticsLogger.logAnalytics(vehicleEmissionSummary,false)
        }
    }
    /**
     * Drops the binding reference so the view tree is not held after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        _mBinding = null
    }

    /**
     * The key is resolved to a marketing string that must be a JSON object with a "labels" array.
     * If it is not, the org.json parser or getJSONArray throws JSONException.
     */
    private fun getScaleArray(riskCategoryName: String): JSONArray {
        val label = getMarketingString(riskCategoryName, 0)
        val root = JSONObject(label)
        return root.getJSONArray("labels")
    }

    /**
     * The order below matters. The config and the flag must be set before the switch is configured
     * and the seekbars are sized, and the data requests run before collection starts.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val model = mActivity.model
        mModel = model
        mMarketing = MarketingMaterialsManager.get(mActivity)
        ecoScoreConfig = EcoScoreUtils.getEcoScoreConfig(mActivity)
        // A missing argument, or missing arguments, leaves the flag as it was, false by default.
        arguments?.let {
            isFuelSummary = it.getBoolean(HAS_TO_SHOW_FUEL_SUMMARY,false)
        }
        // The toggle is only shown when both summaries are enabled. Otherwise the top area and the
        // switch are hidden, and the flag from the arguments alone decides the view.
        if (mActivity.dwApplication.isEcoScoreEmissionSummaryEnabled && mActivity.dwApplication.isEcoScoreFuelSummaryEnabled) {
            binding.fragmentEcoScoreSwitch.textLeft =
                getMarketingString("ECOSCORE_EMISSIONS_SEGMENT_TITLE", 0).fromHtmlModeCompact()
            binding.fragmentEcoScoreSwitch.textRight = getMarketingString("ECOSCORE_FUEL_SEGMENT_TITLE", 0)
            // Set before the listener is attached, so restoring the fuel view does not fire
            // onSummarySwitchChanged or its analytics calls.
            if (isFuelSummary) binding.fragmentEcoScoreSwitch.isChecked = true
            binding.fragmentEcoScoreSwitch.setOnCheckedChangeListener(this::onSummarySwitchChanged)
        }
        else {
            binding.ecoScoreDetailsTopView.visibility = View.GONE
            binding.fragmentEcoScoreSwitch.visibility = View.GONE
        }

        // Throws if riskCategories is null. Categories with names other than the three matched
        // below are ignored.
        for (index in ecoScoreConfig.riskCategories!!) {
            val label: JSONArray

            when (index.name) {
                "braking" -> {
                    // labels[0] goes to the poor caption and labels[1] to the good caption.
                    // range[0] and range[1] become the seekbar min and max; for example, a range
                    // of [0, 100] gives a 0–100 bar.
                    label = getScaleArray(index.riskScale.label)
                    binding.detailsHardBrakeScalePoorTv.text = label[0].toString()
                    binding.detailsHardBrakeScaleGoodTv.text = label[1].toString()
                    binding.detailsHardBrakeSeekbar.min = index.riskScale.range[0].toInt()
                    binding.detailsHardBrakeSeekbar.max = index.riskScale.range[1].toInt()
                }
                "acceleration" -> {
                    label = getScaleArray(index.riskScale.label)
                    binding.detailsHarshAccelScalePoorTv.text = label[0].toString()
                    binding.detailsHarshAccelScaleGoodTv.text = label[1].toString()
                    binding.detailsHarshAccelSeekbar.min = index.riskScale.range[0].toInt()
                    binding.detailsHarshAccelSeekbar.max = index.riskScale.range[1].toInt()
                }
                "speeding" -> {
                    label = getScaleArray(index.riskScale.label)
                    binding.detailsSpeedingScalePoorTv.text = label[0].toString()
                    binding.detailsSpeedingScaleGoodTv.text = label[1].toString()
                    binding.detailsSpeedingSeekbar.min = index.riskScale.range[0].toInt()
                    binding.detailsSpeedingSeekbar.max = index.riskScale.range[1].toInt()
                }
            }
        }

        binding.detailsHarshAccelTitle.text = getMarketingString("ECOSCORE_RISK_ACCELERATION", 0)
        binding.detailsSpeedingTitle.text = getMarketingString("ECOSCORE_RISK_SPEEDING", 0)
        binding.detailsHardBrakeTitle.text = getMarketingString("ECOSCORE_RISK_BRAKING", 0)


        // These fuel card titles are set once here, while their values are filled only by
        // displayFuelSummary.
        binding.fragmentEcoScoreSummaryFuelPriceTitle.text = getMarketingString("Ecoscore.FuelSummary.fuelPrice", 0)
        binding.fragmentEcoScoreSummaryFuelUsedTitle.text = getMarketingString("Ecoscore.FuelSummary.fuelUsed", 0)
        binding.fragmentEcoScoreSummaryVehicleEfficiencyTitle.text = getMarketingString("Ecoscore.FuelSummary.vehicleEfficiency", 0)
        binding.fragmentEcoScoreSummaryYourEfficiencyTitle.text = getMarketingString("Ecoscore.FuelSummary.yourEfficiency", 0)
        binding.fuelSummaryDisclaimerTv.text = getMarketingString("Ecoscore.FuelSummary.infoText", 0)
        binding.fragmentEcoScoreSummaryVehicleEfficiencyDesc.text = getMarketingString("Ecoscore.FuelSummary.vehicleEfficiencyText", 0)
        binding.fragmentEcoScoreSummaryVehicleEfficiencyDesc.text = getMarketingString("Ecoscore.FuelSummary.vehicleEfficiencyText", 0)


        // The three tutorial rows each have a text and an icon view, and both views go to onClick.
        binding.fragmentEcoScoreDetailsTutorialHtmTv.text =
            getMarketingString("ECOSCORE_TUTORIAL_CELL_TITLE_3", 0)
        binding.fragmentEcoScoreDetailsTutorialHimTv.text =
            getMarketingString("ECOSCORE_TUTORIAL_CELL_TITLE_1", 0)
        binding.fragmentEcoScoreDetailsTutorialWimTv.text =
            getMarketingString("ECOSCORE_TUTORIAL_CELL_TITLE_2", 0)

        binding.fragmentEcoScoreDetailsTutorialHimTv.setOnClickListener(this)
        binding.fragmentEcoScoreDetailsTutorialHimIv.setOnClickListener(this)
        binding.fragmentEcoScoreDetailsTutorialWimTv.setOnClickListener(this)
        binding.fragmentEcoScoreDetailsTutorialWimIv.setOnClickListener(this)
        binding.fragmentEcoScoreDetailsTutorialHtmTv.setOnClickListener(this)
        binding.fragmentEcoScoreDetailsTutorialHtmIv.setOnClickListener(this)

        // The seekbars only display scores. Their progress comes from updateUserDrivingScore, and
        // disabling them stops the user from dragging them.
        binding.detailsHarshAccelSeekbar.isEnabled = false
        binding.detailsSpeedingSeekbar.isEnabled = false
        binding.detailsHardBrakeSeekbar.isEnabled =  false

        val userId = UserManager.get(requireContext()).userID
        val isTagUser =  mModel.accountManager.isTagUser
        // Both requests run every time the view is created. Their results come back through the
        // flows collected in observeDataChange, not as return values.
        ecoScoreCardViewModel.getEcoScore(isTagUser,userId ,mActivity)
        ecoScoreCardViewModel.getUserDrivingScore(UserManager.get(requireContext()).userID)
        observeDataChange()
    }

    internal fun displayCarbonEmission(ecoScoreModel: EcoScoreDisplayModel){
        // Keeps the flag in step with the drawn view, so tutorials, analytics and the next
        // emission all follow it.
        isFuelSummary = false
        // Uses "Kg" when the config has no emissions unit.
        val emissionsUnit = ecoScoreConfig.emissionsSummary?.unitInfo?.emissionsUnit ?: "Kg"
        // Locale.ENGLISH fixes the number formatting whatever the device locale. The appended HTML
        // renders a small subscript 2 once fromHtmlModeCompact parses the text.
        val carbonEmissionValueText =
            String.format(Locale.ENGLISH, mActivity.getString(R.string.ecoscore_current_emission), ecoScoreModel.carbonEmission, emissionsUnit
            ) + "<sub><small>2</small></sub>"

        // The marketing template takes the month name as its single format argument.
        val carbonEmissionDescText = String.format(
            getMarketingString(
                "Ecoscore.EmissionSummary.descriptionText.android", 0
            ), ecoScoreModel.monthName)

        binding.fragmentEcoScoreDetailsValueTv.setTextColor(
            ContextCompat.getColor(
                mActivity,
                R.color.dw_green
            )
        )

        binding.fragmentEcoScoreDetailsValueTv.text = carbonEmissionValueText.fromHtmlModeCompact()
        binding.fragmentEcoScoreDetailsMonthTv.text = carbonEmissionDescText

        // The extra fuel card is hidden in this view; displayFuelSummary shows it again.
        binding.fragmentEcoScoreFuelSummaryCard.visibility = View.GONE

        // Acceleration and speeding use the high-impact emission text, and braking uses the
        // low-impact text.
        binding.detailsHarshAccelImpact.text =
            getMarketingString("ECOSCORE_RISK_HIGHIMPACT_EMISSION", 0).fromHtmlModeCompact()
        binding.detailsSpeedingImpact.text =
            getMarketingString("ECOSCORE_RISK_HIGHIMPACT_EMISSION", 0).fromHtmlModeCompact()
        binding.detailsHardBrakeImpact.text =
            getMarketingString( "ECOSCORE_RISK_LOWIMPACT_EMISSION", 0).fromHtmlModeCompact()

        binding.fragmentEcoScoreFactorsTitle.text = getMarketingString( "ECOSCORE_FACTORINFO_EMISSION", 0).fromHtmlModeCompact()
    }

    /**
     * Fills the headline savings value and the fuel card. Units come from the config, or from
     * string resources when the config has none.
     */
    internal fun displayFuelSummary(ecoScoreModel: EcoScoreDisplayModel) {
        isFuelSummary = true
        var hasNegative = false
        val fuelSavingsUnit =  ecoScoreConfig.fuelSummary?.unitInfo?.fuelSavingsUnit ?: resources.getString(R.string.fuel_savings_unit)
        val fuelConsumedUnit =  ecoScoreConfig.fuelSummary?.unitInfo?.fuelConsumedUnit ?: resources.getString(R.string.consumption_unit)

        // The sign is removed first, so a negative amount is built without a minus sign here. A
        // minus sign is added below only when it should show.
        var fuelValueText = fuelSavingsUnit +
            EcoScoreUtils.getFormattedTwoDigitDecimalNumberAsString(Math.abs( ecoScoreModel.fuelSavings) )
        // The minus sign and red color are used only when the magnitude, as formatted by the util,
        // is not 0.0. For example, -12.5 becomes "-" + unit + the formatted 12.5 and shows in red,
        // while a negative amount that formats to 0.0 stays green with no sign.
        if (EcoScoreUtils.getFormattedTwoDigitDecimalNumber( Math.abs(  ecoScoreModel.fuelSavings)) != 0.0
            && ecoScoreModel.fuelSavings < 0) {
            fuelValueText = "-" +
                fuelSavingsUnit +
                EcoScoreUtils.getFormattedTwoDigitDecimalNumberAsString(Math.abs( ecoScoreModel.fuelSavings) )
            hasNegative = true
        }

        val fuelSavingsDescText = String.format(
            getMarketingString("Ecoscore.FuelSummaryCard.savingsText.android", 0)
            , ecoScoreModel.monthName)

        // The formatted amount is followed by a space and the consumed-fuel unit.
        val fuelUsedValueText = EcoScoreUtils.getFormattedTwoDigitDecimalNumberAsString( ecoScoreModel.fuelConsumed) + " " + fuelConsumedUnit

        val fuelUsedDescText = String.format(getMarketingString("Ecoscore.FuelSummary.estimatedCostText.android", 0), ecoScoreModel.monthName)

        // The user's efficiency is shown as the raw Double, not rounded, because isVehicleAVG
        // defaults to false.
        val yourEfficiencyValueText = getEfficiencyFormatted( fuelConsumedUnit, ecoScoreModel.fuelEfficiency)

        val yourEfficiencyDescText = String.format(getMarketingString("Ecoscore.FuelSummary.averageEfficiencyText.android", 0), ecoScoreModel.monthName)

        // Falls back to the savings unit when the model has no fuel price unit.
        val fuelPriceValueText = if ( ecoScoreModel.fuelPriceUnit.isNullOrEmpty()) {
            "${fuelSavingsUnit} ${ecoScoreModel.fuelPrice}"
        } else {
            "${ecoScoreModel.fuelPriceUnit} ${ecoScoreModel.fuelPrice}"
        }
        val fuelPriceDescText = String.format(getMarketingString("Ecoscore.FuelSummary.averageCostText.android", 0), ecoScoreModel.monthName)

        // The marketing string must parse as a JSON object with a "vehicles" array. A malformed
        // string throws JSONException.
        val vehicleClassString: String = getMarketingMaterialString(mActivity, "VEHICLE_CLASS_JSON_STRING")
        val vehicleObject = JSONObject(vehicleClassString)
        val vehicleArray =  vehicleObject.getJSONArray("vehicles")
        var kml = ""
        // Takes the first vehicle whose id equals the model's vehicleType. Its "efficiency" object
        // must then have a key for the model's fuelType, or getString throws.
        for( i in 0 until vehicleArray.length()) {
            val vehicle = vehicleArray.getJSONObject(i)
            if(vehicle.getString("id") ==  ecoScoreModel.vehicleType) {
                kml = vehicle.getJSONObject("efficiency").getString( ecoScoreModel.fuelType)
                break
            }
        }
        // When no vehicle matches, the value is blank. Otherwise, with unit "L" the number is used
        // as is; for any other unit, 235.214 is divided by it. For example, "20" gives 11.76…,
        // which is shown rounded as "12".
        val vehicleEfficiencyValueText = if (kml.isEmpty()) "" else getEfficiencyFormatted(  fuelConsumedUnit, if(fuelConsumedUnit == "L") kml.toDouble() else 235.214 / kml.toDouble() ,true)

        // The hasNegative result computed above decides the red or green color of the headline.
        if(hasNegative)
            binding.fragmentEcoScoreDetailsValueTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.dw_red))
        else
            binding.fragmentEcoScoreDetailsValueTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.dw_green))

        binding.fragmentEcoScoreDetailsValueTv.text = fuelValueText
        binding.fragmentEcoScoreDetailsMonthTv.text = fuelSavingsDescText


        // Plumbing for additional detail card
        binding.fragmentEcoScoreFuelSummaryCard.visibility = View.VISIBLE
        binding.fragmentEcoScoreSummaryFuelValue.text = fuelPriceValueText
        binding.fragmentEcoScoreSummaryFuelDesc.text = fuelPriceDescText

        binding.fragmentEcoScoreSummaryFuelUsedValue.text = fuelUsedValueText
        binding.fragmentEcoScoreSummaryFuelUsedDesc.text = fuelUsedDescText

        binding.fragmentEcoScoreSummaryYourEfficiencyValue.text = yourEfficiencyValueText
        binding.fragmentEcoScoreSummaryYourEfficiencyDesc.text = yourEfficiencyDescText

        binding.fragmentEcoScoreSummaryVehicleEfficiencyValue.text = vehicleEfficiencyValueText


        // This check is case-sensitive, while getEfficiencyFormatted compares "gal" ignoring case.
        val used = if (fuelConsumedUnit == "gal") "ECOSCORE_RISK_HIGHIMPACT_FUEL_MPG" else  "ECOSCORE_RISK_HIGHIMPACT_FUEL"

        // In this view all three risk rows use the same impact text.
        binding.detailsHarshAccelImpact.text = getMarketingString(used, 0)
        binding.detailsSpeedingImpact.text =  getMarketingString(used, 0)
        binding.detailsHardBrakeImpact.text = getMarketingString(used, 0)
        binding.fragmentEcoScoreFactorsTitle.text = getMarketingString("ECOSCORE_FACTORINFO_FUEL", 0);
    }

    /**
     * The fuel or emission screen is chosen by whether the first key contains
     * FUELSUMMARY_TUTORIAL. The key's last character, 1, 2 or 3 for the keys onClick passes, is
     * appended to the tutorial category for the analytics event.
     */
    private fun displayTutorialFragment(message: String, title: String, iconkey: String) {
        if (message.contains("FUELSUMMARY_TUTORIAL")) {
            analyticsLogger.logCustomEvent(vehicleFuelSummary,"popup_appear",AppAnalyticsScreenDw.FUEL_SUMMARY_TUTORIAL.category + message.last(),null)
        } else analyticsLogger.logCustomEvent(vehicleEmissionSummary,"popup_appear",AppAnalyticsScreenDw.EMISSION_SUMMARY_TUTORIAL.category + message.last(),null)
        val tutorialDialogFragment =
            EcoScoreTutorialFragment.newInstance(message, title, iconkey)

        // Shown with the activity's fragment manager, so the dialog is not a child of this
        // fragment.
        tutorialDialogFragment.show(requireActivity().supportFragmentManager, "EcoScoreTutorialFragment")
    }

    /**
     * "gal" in any case selects the MPG unit string; any other unit selects the LKM string. With
     * isVehicleAVG true, the value is rounded to an integer (11.76 → "12 …"); otherwise it prints
     * as Double.toString (7.25 → "7.25 …").
     */
    private fun getEfficiencyFormatted(unit: String, value: Double, isVehicleAVG: Boolean = false): String {
        if (unit.equals("gal", ignoreCase = true)) {
            return if(isVehicleAVG) "${value.roundToInt()} " + getMarketingMaterialString(mActivity, "ECOSCORE_UNIT_MPG")
            else "$value " +  getMarketingMaterialString(mActivity, "ECOSCORE_UNIT_MPG")
        } else {
            return if(isVehicleAVG) "${value.roundToInt()} " +  getMarketingMaterialString(mActivity, "ECOSCORE_UNIT_LKM")
            else "$value " + getMarketingMaterialString(mActivity, "ECOSCORE_UNIT_LKM")
        }
    }

    /**
     * A null score, or any null field in it, sets that bar to 0.
     */
    private fun updateUserDrivingScore(scoreObj: ScoreObject?) {
        binding.detailsHarshAccelSeekbar.progress = scoreObj?.accel?.toInt() ?: 0
        binding.detailsSpeedingSeekbar.progress = scoreObj?.speeding?.toInt() ?: 0
        binding.detailsHardBrakeSeekbar.progress = scoreObj?.brake?.toInt() ?: 0
    }

    private fun observeDataChange() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and restarted when it
            // starts again, so the latest values are redrawn after returning.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The two flows are collected in separate child coroutines because each collect
                // suspends for as long as it runs.
                launch {
                    ecoScoreCardViewModel.userBehaviourScore.collect { userBehaviourScore ->
                        updateUserDrivingScore(userBehaviourScore) //update drivers score
                    }
                }
                launch {
                    ecoScoreCardViewModel.vehicleEcoScore.collect {
                        // Null emissions are skipped. A non-null value is stored first, so a later
                        // switch toggle can redraw it without waiting for new data.
                        if (it != null) {
                            ecoScoreDisplayModel = it
                            if(isFuelSummary) displayFuelSummary(ecoScoreDisplayModel)
                            else displayCarbonEmission(ecoScoreDisplayModel)
                        }
                    }
                }
            }
        }
    }


    /**
     * Each tutorial row answers taps on both its text and its icon. The isFuelSummary flag picks
     * the fuel or emission title, description and icon keys.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The first row uses the keys numbered 1.
            R.id.fragment_eco_score_details_tutorial_him_tv, R.id.fragment_eco_score_details_tutorial_him_iv -> {
                if (isFuelSummary) displayTutorialFragment(
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_1",
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_1",
                    "ECOSCORE_TUTORIAL_FUEL_MEASURE_ICON"
                ) else displayTutorialFragment(
                    "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_1",
                    "ECOSCORE_EMISSIONS_TUTORIAL_DESC_1",
                    "ECOSCORE_TUTORIAL_EMISSION_MEASURE_ICON"
                )
            }
            // The second row uses the keys numbered 2.
            R.id.fragment_eco_score_details_tutorial_wim_tv, R.id.fragment_eco_score_details_tutorial_wim_iv -> {
                if (isFuelSummary) displayTutorialFragment(
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_2",
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_2",
                    "ECOSCORE_TUTORIAL_FUEL_MATTER_ICON"
                ) else displayTutorialFragment(
                    "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_2",
                    "ECOSCORE_EMISSIONS_TUTORIAL_DESC_2",
                    "ECOSCORE_TUTORIAL_EMISSION_MATTER_ICON"
                )
            }
            // The third row uses the keys numbered 3.
            R.id.fragment_eco_score_details_tutorial_htm_tv, R.id.fragment_eco_score_details_tutorial_htm_iv -> {
                if (isFuelSummary) displayTutorialFragment(
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_TITLE_3",
                    "ECOSCORE_FUELSUMMARY_TUTORIAL_DESC_3",
                    "ECOSCORE_TUTORIAL_FUEL_IMPROVE_ICON"
                ) else displayTutorialFragment(
                    "ECOSCORE_EMISSIONS_TUTORIAL_TITLE_3",
                    "ECOSCORE_EMISSIONS_TUTORIAL_DESC_3",
                    "ECOSCORE_TUTORIAL_EMISSION_IMPROVE_ICON"
                )
            }

        }
    }

}
