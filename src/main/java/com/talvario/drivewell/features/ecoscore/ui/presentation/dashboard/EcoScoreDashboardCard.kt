/*
 * Shows a dashboard card with a vehicle's carbon emission value and an efficiency score on a
 * read-only seek bar. createView builds the binding, gets the activity-scoped EcoScoreViewModel
 * and the marketing text, and renders a custom thumb. On each dashboard resume the card is
 * disabled, a score request is made, and two lifecycle-bound flow collectors start. One collector
 * enables the card when the display flag emits false; the other switches between a default layout
 * and a populated layout. Label and description text comes from marketing-material JSON whose
 * "labels" array is read by position, so createView must run before any resume handling.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DashboardFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.databinding.FragmentEcoscoreDashboardCardBinding
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreDisplayModel
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel
import com.talvario.drivewell.util.fromHtmlModeCompact
import com.talvario.sdk.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import java.util.Locale

class EcoScoreDashboardCard : DashboardCardManager(R.layout.fragment_ecoscore_dashboard_card) {

    private var _viewBinding: FragmentEcoscoreDashboardCardBinding? = null
    /**
     * Throws if read before createView assigns _viewBinding.
     */
    private val viewBinding get() = _viewBinding!!
    private lateinit var ecoScoreCardViewModel: EcoScoreViewModel
    private lateinit var marketingMaterialsManager: MarketingMaterialsManager
    private lateinit var thumbView: View
    private lateinit var ecoScoreConfig: EcoScoreConfig
    /**
     * Both jobs are kept so each resume cancels the previous collector instead of stacking
     * duplicate collectors.
     */
    private var displayFlagJob: Job? = null
    private var ecoScoreValueJob: Job? = null

    private fun getDefaultUnitForCo2(): String{
        // Falls back to "Kg" when the config has no emissions unit.
        return ecoScoreConfig.emissionsSummary?.unitInfo?.emissionsUnit ?: "Kg"
    }

    /**
     * Index 0 holds the no-data message and index 1 holds the score message with a "%d%"
     * placeholder. JSONObject and getJSONArray throw JSONException if the text is not valid JSON
     * or has no "labels" array, and getString throws if the index is out of range.
     */
    private fun getDescString(index: Int): String {
        val emissionsMessagesKey = ecoScoreConfig.emissionsSummary?.emissionsMessages ?: "EMISSIONS_SUMMARY_MSGS"
        val emissionsMessages = getStringFromMarketingMaterial(emissionsMessagesKey)
        val emissionsMessagesJson = JSONObject(emissionsMessages).getJSONArray("labels")
        return emissionsMessagesJson.getString(index)
    }

    private fun getStringFromMarketingMaterial(key: String): String {
        return marketingMaterialsManager.resolveText(key)
    }

    private fun getEcoScore() {
        val userId = UserManager.get(mActivity).userID
        val isByod = mModel.accountManager.isTagUser
        ecoScoreCardViewModel.getEcoScore(isByod, userId, mActivity)
    }

    companion object {
        @JvmStatic
        fun newInstance(): EcoScoreDashboardCard {
            return EcoScoreDashboardCard()
        }
    }

    override fun createView(): View {
        super.createView()
        _viewBinding = FragmentEcoscoreDashboardCardBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root

        val factory = mActivity.defaultViewModelProviderFactory
        // Scoping to the activity means the card shares one EcoScoreViewModel instance with
        // anything else that uses that activity.
        ecoScoreCardViewModel = ViewModelProvider(mActivity, factory)[EcoScoreViewModel::class.java]
        marketingMaterialsManager = MarketingMaterialsManager.get(mActivity)

        // Inflated without a parent because it is never attached; the thumb getter measures, lays
        // out and draws it by hand.
        val thumbViewRoot = LayoutInflater.from(mActivity).inflate(R.layout.thumb_ecoscore, null, false)
        thumbView = thumbViewRoot
        val tv2 = thumbViewRoot.findViewById<AppCompatTextView>(R.id.mm_materials_text_view)
        tv2.text = getStringFromMarketingMaterial("Ecoscore.Popover.Text")

        // The config must be loaded here because the scale labels below, getDefaultUnitForCo2 and
        // getDescString all read it.
        ecoScoreConfig = EcoScoreUtils.getEcoScoreConfig(mActivity)
        viewBinding.ecoScoreDashboardTitle.text = getStringFromMarketingMaterial("Ecoscore.EmissionsCard.title").fromHtmlModeCompact()
        val scaleJson = getStringFromMarketingMaterial(ecoScoreConfig.emissionsSummary?.emissionsScaleLabels ?: "EMISSIONS_SCALE_JSON_STRING")
        // Positions 0, 1 and 2 map to the poor, average and great labels, so an array with fewer
        // than three entries throws.
        val scaleJsonArray = JSONObject(scaleJson).getJSONArray("labels")
        viewBinding.ecoScoreDashboardDrivingQualityPoorTv.text = scaleJsonArray.getString(0)
        viewBinding.ecoScoreDashboardDrivingQualityAverageTv.text = scaleJsonArray.getString(1)
        viewBinding.ecoScoreDashboardDrivingQualityGreatTv.text = scaleJsonArray.getString(2)

        // The thumb getter runs once here, so the bitmap captures the popover text already set on
        // tv2.
        viewBinding.ecoScoreSeekBar.thumb = thumb
        // Disabled so the user cannot drag it; only setValues changes its progress.
        viewBinding.ecoScoreSeekBar.isEnabled = false

        return mCardView
    }

    override fun onActivityCreated(parent: DashboardFragment?, parentLayout: ViewGroup?): View {
        return super.onActivityCreated(parent, parentLayout)
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The card stays disabled until the display-flag collector sees false.
        setEnable(false)
        getEcoScore()
        observeDisplayFlag()
        observeEcoScoreValue()
    }

    private val thumb
        get() : Drawable
        {
            // UNSPECIFIED lets the view report its natural content size, which then becomes the
            // bitmap size.
            thumbView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val w = thumbView.measuredWidth
            val h = thumbView.measuredHeight
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val viewWidth = thumbView.measuredWidth
            val viewHeight = thumbView.measuredHeight

            // A layout pass gives the view bounds; draw would render nothing useful without it.
            thumbView.layout(0, 0, viewWidth, viewHeight)
            thumbView.draw(canvas)

            return BitmapDrawable(mActivity.resources, bitmap)
        }


    private fun observeDisplayFlag(){
        displayFlagJob?.cancel()
        displayFlagJob = mActivity.vehicleClassViewModel.shouldShowEcoScoreEnableCard
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Null and true both leave the card as it is, and only false enables it. Nothing
                // in this collector disables the card again.
                if (it != null && !it) {
                    setEnable(true)
                }
            }
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEcoScoreValue(){
        ecoScoreValueJob?.cancel()
        ecoScoreValueJob = ecoScoreCardViewModel.vehicleEcoScore
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { it: EcoScoreDisplayModel? ->
                if (it != null) {
                    // An emission of exactly 0.0 counts as no data and shows the default layout.
                    if (it.carbonEmission == 0.0){
                        setDefaultValues()
                    } else {
                        setValues(it.carbonEmission, it.carbonEfficiency)
                    }
                }
            }
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun setDefaultValues() {
        val defaultString =
            String.format(mActivity.getString(R.string.carbon_emission), getDefaultUnitForCo2()) + "<sub><small>2</small></sub>"
        viewBinding.ecoScoreDashboardScore.text = HtmlCompat.fromHtml(defaultString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        viewBinding.ecoScoreProgressGroup.visibility = View.GONE
        viewBinding.ecoScoreDashboardDesc.text = getDescString(0)

        // The empty listener replaces any listener set by setValues, so a tap does nothing while
        // the card has no data.
        viewBinding.ecoScoreDashboardCardParent.setOnClickListener { }

        viewBinding.ecoScoreDashboardViewAll.visibility = View.GONE
    }
    private fun setValues(c02Value: Double, progress: Int){
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        val emissionsValue = String.format(Locale.ENGLISH, mActivity.getString(R.string.emission_value_string), c02Value, getDefaultUnitForCo2()) + "<sub><small>2</small></sub>"
        // With progress 72, each "%d%" in the label becomes "72".
        val description = getDescString(1).replace("%d%", "$progress")
        viewBinding.ecoScoreDashboardScore.text = emissionsValue.fromHtmlModeCompact()
        viewBinding.ecoScoreProgressGroup.visibility = View.VISIBLE
        viewBinding.ecoScoreDashboardDesc.text = description

        // carbonEfficiency acts both as the number in the description and as the seek bar
        // position.
        viewBinding.ecoScoreSeekBar.progress = progress
        // Tapping the card opens the details screen by its fragment name.
        viewBinding.ecoScoreDashboardCardParent.setOnClickListener {
            mActivity.showFragment("EcoScoreDetailsFragment")
        }

        viewBinding.ecoScoreDashboardViewAll.visibility = View.VISIBLE
    }
}
