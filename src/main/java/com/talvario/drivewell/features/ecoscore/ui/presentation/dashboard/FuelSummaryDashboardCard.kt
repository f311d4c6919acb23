/*
 * Shows a dashboard card with a month's fuel savings, fuel efficiency and a carbon-efficiency
 * label, all taken from the shared EcoScore view model. createView inflates the binding and caches
 * the view model, the marketing manager, the config and the savings text's original colours.
 * onDashboardResumed then disables the card, requests a score and starts two collectors tied to
 * the dashboard's view lifecycle. One collector enables the card once the enable-card flag is
 * false; the other renders either placeholders, when savings are exactly zero, or the real
 * figures. Units and label text come from the EcoScore config, with string resources as fallbacks.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.FragmentFuelSummaryDashboardCardBinding
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils.getFormattedTwoDigitDecimalNumber
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils.getFormattedTwoDigitDecimalNumberAsString
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel
import com.talvario.drivewell.util.getMarketingMaterialString
import com.talvario.sdk.UserManager

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

class FuelSummaryDashboardCard : DashboardCardManager(R.layout.fragment_fuel_summary_dashboard_card){

    private var _viewBinding: FragmentFuelSummaryDashboardCardBinding? = null
    /**
     * Throws if read before createView has set _viewBinding.
     */
    val viewBinding: FragmentFuelSummaryDashboardCardBinding get() = _viewBinding!!
    private lateinit var ecoScoreCardViewModel: EcoScoreViewModel
    private lateinit var marketingMaterialsManager: MarketingMaterialsManager
    private lateinit var ecoScoreConfig: EcoScoreConfig
    /**
     * Captured before any value is rendered, so the normal colour can be restored after a negative
     * saving has turned the text red.
     */
    private lateinit var defaultFuelSavingsCostColors: ColorStateList
    /**
     * Each resume cancels the previous collector before starting another, so repeated resumes
     * never leave two collectors writing the same views.
     */
    private var displayFlagJob: Job? = null
    private var ecoScoreValueJob: Job? = null

    override fun createView(): View {
        super.createView()
        _viewBinding = FragmentFuelSummaryDashboardCardBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root
        defaultFuelSavingsCostColors = viewBinding.fuelSavingsCost.textColors
        // Scoped to the activity's ViewModelStore, so this card gets the same EcoScoreViewModel
        // instance as anything else in that activity that requests it.
        ecoScoreCardViewModel = ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory)[EcoScoreViewModel::class.java]
        marketingMaterialsManager = MarketingMaterialsManager.get(mActivity)
        ecoScoreConfig = EcoScoreUtils.getEcoScoreConfig(mActivity)
        viewBinding.fuelSummaryDashboardTitle.text = mActivity.getMarketingMaterialString("ECOSCORE_FUEL_SEGMENT_TITLE")

        return mCardView
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The card starts disabled on every resume, and only observeDisplayFlag turns it back on.
        setEnable(false)
        getEcoScore()
        observeDisplayFlag()
        observeEcoScoreValue()
    }

    private fun observeDisplayFlag() {
        displayFlagJob?.cancel()
        // flowWithLifecycle pauses collection while the dashboard view is below STARTED and
        // resumes it when the view returns.
        displayFlagJob = mActivity.vehicleClassViewModel.shouldShowEcoScoreEnableCard
            .flowWithLifecycle(
                mDashboard.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).onEach { shouldShowEnableCard ->
                if (shouldShowEnableCard != null && !shouldShowEnableCard) {
                    setEnable(true)
                }
            }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEcoScoreValue(){
        ecoScoreValueJob?.cancel()
        ecoScoreValueJob = ecoScoreCardViewModel.vehicleEcoScore
            .flowWithLifecycle(
                mDashboard.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).onEach { vehicleEcoScore ->
                vehicleEcoScore?.let {
                    // The comparison is exact, so a small non-zero saving such as 0.001 still
                    // takes the full rendering path and keeps the tap-to-details listener. Null
                    // emissions are skipped entirely.
                    if (it.fuelSavings == 0.0){
                        displayDefaultValues(it.monthName)
                    } else {
                        setFuelSummaryCardValues(
                            it.fuelEfficiency,
                            it.fuelSavings,
                            it.monthName,
                            it.carbonEfficiency
                        )
                    }
                }
            }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun getEcoScore(){
        val userId = UserManager.get(mActivity).userID
        ecoScoreCardViewModel.getEcoScore(
            isTagUser = mModel.accountManager.isTagUser,
            shortUserId = userId,
            context = mActivity
        )
    }

    /**
     * Shows "--" for efficiency and a zero cost with the normal colour. It also swaps in a no-op
     * click listener, which removes any navigation listener set by an earlier emission, and hides
     * the view-all link.
     */
    private fun displayDefaultValues(monthName : String) {
        val fuelSavingsCost =
            getDefaultFuelSavingsUnit() + "0.00"
        val fuelEfficiencyMetric =
            if (getDefaultFuelConsumedUnit().equals("gal", true)) {
                "-- " + mActivity.getMarketingMaterialString("ECOSCORE_UNIT_MPG")
            }
            else {
                "-- " + mActivity.getMarketingMaterialString("ECOSCORE_UNIT_LKM")
            }

        // The marketing string is used as a format pattern, with monthName as its only argument.
        val fuelSaveMonthText = String.format(
            mActivity.getMarketingMaterialString("Ecoscore.FuelSummaryCard.savingsText.android"),
            monthName
        )

        val fuelEfficiencyText = String.format(
            mActivity.getMarketingMaterialString("Ecoscore.FuelSummaryCard.efficiencyText.android"),
            monthName
        )

        viewBinding.apply {
            this.fuelSavingsCost.text = fuelSavingsCost
            this.fuelSavingsCost.setTextColor(defaultFuelSavingsCostColors)
            fuelSavingsValue.text = fuelEfficiencyMetric
            fuelSummaryDashboardDesc.text = getFuelSummaryLabel(0)
            fuelSavingsCostMonthTv.text = fuelSaveMonthText
            fuelSavingsValueMonthTv.text = fuelEfficiencyText
            fuelSummaryDashboardParent.setOnClickListener { }
            fuelSummaryDashboardViewAll.visibility = View.GONE
        }
    }

    private fun setFuelSummaryCardValues(
        fuelConsumedValue: Double,
        fuelSavingsValue: Double,
        monthName: String,
        carbonEfficiency: Int
    ) {

        //Shows fuel savings value
        val truncatedFuelSavingsValue =
            getFormattedTwoDigitDecimalNumber(abs(fuelSavingsValue))
        val fuelSavingsValueText = getDefaultFuelSavingsUnit() +
                getFormattedTwoDigitDecimalNumberAsString(abs(fuelSavingsValue))
        // Set inside the text branch below and read later to pick the text colour.
        var isNegativeValue = false

        // The minus sign appears only when the value is negative and its two-digit form is
        // non-zero. A tiny negative saving whose two-digit form is 0.0 therefore shows as an
        // unsigned amount in the normal colour, not as a red negative zero. For -12.5, the text is
        // "-", then the unit, then the formatted 12.5.
        viewBinding.fuelSavingsCost.text =
            if (truncatedFuelSavingsValue != 0.0 && fuelSavingsValue < 0) {
                isNegativeValue = true
                "-" + getDefaultFuelSavingsUnit() + getFormattedTwoDigitDecimalNumberAsString(
                    abs(fuelSavingsValue)
                )
            } else {
                fuelSavingsValueText
            }

        viewBinding.fuelSavingsValue.also {
            if (getDefaultFuelConsumedUnit().equals("gal", true)) {
                // Efficiency uses Double.toString rather than the two-digit formatter, so 23.456
                // is shown as "23.456".
                it.text =
                    fuelConsumedValue.toString() + " " + mActivity.getMarketingMaterialString(
                        "ECOSCORE_UNIT_MPG"
                    )

            } else {
                it.text =
                    fuelConsumedValue.toString() + " " + mActivity.getMarketingMaterialString(
                        "ECOSCORE_UNIT_LKM"
                    )

            }
        }

        val fuelSaveMonthText = String.format(
            mActivity.getMarketingMaterialString("Ecoscore.FuelSummaryCard.savingsText.android"),
            monthName
        )
        val fuelEfficiencyText = String.format(
            mActivity.getMarketingMaterialString("Ecoscore.FuelSummaryCard.efficiencyText.android"),
            monthName
        )

        // Label index 0 is used when carbon efficiency is zero and index 1 otherwise. For the
        // non-zero case the literal token "%d%" is replaced, so 15 turns "%d%" into "15".
        var fuelSummaryCardDesc = getFuelSummaryLabel(if (carbonEfficiency == 0) 0 else 1)
        if (carbonEfficiency != 0) {
            fuelSummaryCardDesc = fuelSummaryCardDesc.replace("%d%",carbonEfficiency.toString())
        }

        viewBinding.apply {
            if (isNegativeValue) {
                fuelSavingsCost.setTextColor(ContextCompat.getColor(mActivity, R.color.red))
            } else {
                fuelSavingsCost.setTextColor(defaultFuelSavingsCostColors)
            }
            fuelSavingsCostMonthTv.text= fuelSaveMonthText
            fuelSavingsValueMonthTv.text= fuelEfficiencyText
            fuelSummaryDashboardDesc.text = fuelSummaryCardDesc
            // Tapping the card opens EcoScoreDetailsFragment with hasToShowFuelSummary set to
            // true.
            fuelSummaryDashboardParent.setOnClickListener {
                val bundle = Bundle().apply {
                    putBoolean("hasToShowFuelSummary", true)
                }
                mActivity.showFragment("EcoScoreDetailsFragment", bundle)
            }
            fuelSummaryDashboardViewAll.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up a marketing string, keyed by the config or by a fallback key, that must parse as
     * JSON with a "labels" array, and returns the entry at the given index. Invalid JSON, a
     * missing array or an index out of range all return the fuel_summary_disabled_desc resource
     * instead.
     */
    private fun getFuelSummaryLabel(fuelSummaryIndex: Int): String {
        val key = ecoScoreConfig.fuelSummary?.fuelMessages ?: "EMISSIONS_SCALE_JSON_STRING"
        var fuelSummaryCardMessage = mActivity.getMarketingMaterialString(key)
        try {
            val jsonObject = JSONObject(fuelSummaryCardMessage)
            val labelArray = jsonObject.getJSONArray("labels")
            fuelSummaryCardMessage = labelArray.getString(fuelSummaryIndex)

        } catch (e: Exception) {
            return mActivity.getString(R.string.fuel_summary_disabled_desc)
        }
        return fuelSummaryCardMessage
    }

    /**
     * The config value wins; the mi_per_gal resource is used only when fuelSummary or unitInfo or
     * the field is null. Callers compare the result case-insensitively with "gal" to choose
     * between the two efficiency unit labels.
     */
    private fun getDefaultFuelConsumedUnit() : String {
        return ecoScoreConfig.fuelSummary?.unitInfo?.fuelConsumedUnit ?:
        mActivity.getString(R.string.mi_per_gal)
    }

    private fun getDefaultDistanceUnit() : String {
        return ecoScoreConfig.fuelSummary?.unitInfo?.fuelDistanceUnit ?:
        mActivity.getString(R.string.mi)
    }

    /**
     * Used as the prefix for every savings amount, with the usd resource as the fallback.
     */
    private fun getDefaultFuelSavingsUnit() : String {
        return ecoScoreConfig.fuelSummary?.unitInfo?.fuelSavingsUnit ?:
        mActivity.getString(R.string.usd)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance as a static method on the class.
         */
        @JvmStatic
        fun newInstance(): FuelSummaryDashboardCard {
            return FuelSummaryDashboardCard()
        }
    }
}
