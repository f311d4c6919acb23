/*
 * Shows the discount program details screen: a discount card with a seekbar, an info text on the
 * factors behind the discount, and a list of risk categories. On each resume it sets the title,
 * logs the screen and asks the view model for the current score. The view model's state and score
 * flows are collected only while the view is at least STARTED. When a usable score arrives it
 * builds the list adapter and fills the card from the repo's current discount object and config.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentDiscountAboutBinding
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.UILayoutDirection
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

@AndroidEntryPoint
open class AboutDiscountFragment : Hilt_AboutDiscountFragment() {
    init {
        // Sets the inherited layout id at construction, before any lifecycle callback runs.
        mLayoutResId = R.layout.fragment_discount_about
    }

    private val mViewModel by viewModels<AboutDiscountViewModel>()

    private var _viewBinding: FragmentDiscountAboutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, and every helper below reads it,
     * so they may run only while the view exists.
     */
    val viewBinding
        get() = _viewBinding!!

    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.ABOUT_DISCOUNT

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume, so each visible period is closed when the screen
        // pauses.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentDiscountAboutBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; the flow collectors are tied to
        // viewLifecycleOwner and have already stopped by this point.
        _viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        mActivity.setActionBarTitle(
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_SCREEN_TITLE",
                mActivity.getString(R.string.title_discount_program),
                mActivity
            )
        )
        analyticsLogger.logAnalytics(SCREEN, true)
        mActivity.setDisplayHomeAsUpEnabled(true)
        // Runs on every resume, so coming back to the screen fetches again; the result arrives
        // through mDiscountRiskScore, not through a return value.
        mViewModel.getCurrentScore(mActivity)

        // These lines hide parts of the shared card layout that this screen doesn't use;
        // setDiscountData later makes discountState visible again once data is present.
        viewBinding.discountCardContainer.dailyUpdateText.visibility = View.VISIBLE
        viewBinding.discountCardContainer.aboutButton.visibility = View.GONE
        viewBinding.discountCardContainer.discountState.visibility = View.GONE
        viewBinding.discountCardContainer.discountCardHeader.visibility = View.GONE
        //for RTL support, reversing seekbar.
        if (UILayoutDirection.isRTL(mActivity)) {
            // A scaleX of -1 mirrors the seekbar horizontally, so in right-to-left layouts its
            // fill grows from the right.
            viewBinding.discountCardContainer.seekbar.cmtSeekbar.scaleX = -1f
        }
    }

    /*
    * For RTL support, swaps the order of the discount amount and the discount unit
    * */
    private fun getFinalDiscountDisplayString(discountResult: String?): String {
        // For a result "12" and unit U, left-to-right gives "12U" and right-to-left gives "U12"; a
        // null result is rendered as the text "null".
        return if (UILayoutDirection.isRTL(mActivity)) {
            "${DiscountUtils.getProjectedDiscountUnit()}$discountResult"
        } else {
            "$discountResult${DiscountUtils.getProjectedDiscountUnit()}"
        }
    }

    private fun handleLoading(showProgress: Boolean) {
        // The progress bar and the list are shown one at a time, never together.
        if (showProgress) {
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
            viewBinding.aboutDiscountRecyclerview.visibility = View.GONE
        } else {
            viewBinding.loadingProgressBar.visibility = View.GONE
            viewBinding.aboutDiscountRecyclerview.visibility = View.VISIBLE
        }
    }

    private fun handleState(state: DiscountUiState) {
        // Only loading and error states change the UI; Init and any other state are ignored.
        when (state) {
            is DiscountUiState.Init -> Unit
            is DiscountUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }

            is DiscountUiState.Error -> {
                showToast(requireActivity(), state.message)
            }

            else -> Unit
        }
    }

    private fun observeScores() {
        // Collection pauses when the view drops below STARTED and restarts when it returns, so
        // onScoreFetched only touches the binding while the view is on screen.
        mViewModel.mDiscountRiskScore.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { scores ->
            onScoreFetched(scores)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        mViewModel.mState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                handleState(state)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun observer() {
        // The two flows are collected in separate coroutines, so neither one blocks the other.
        observeState()
        observeScores()
    }

    private fun onScoreFetched(scores: ScoreObject?) {
        // A null score, a userId of 0 or a disabled discount leaves the screen as it is: no
        // adapter is set and the card isn't filled.
        if (scores != null && scores.userId != 0 && mViewModel.isEnabledDiscount) {
            val cardRiskCatagory = mViewModel.riskCatagory
            val discountCategoryAdapter = DiscountCategoryAdapter(
                mActivity,
                cardRiskCatagory, scores
            )
            viewBinding.aboutDiscountRecyclerview.adapter = discountCategoryAdapter
            // Both calls read DiscountRepo's values at this moment rather than the score, so the
            // card shows whatever the repo holds when the score arrives.
            setDiscountData()
            setCurrentDiscount()
        }
    }


    //Set Dynamic Message depending upon the Discounts percentage
    private fun setDiscountStateMessage(seekbarProgress: Double) {
        // When the config or its discountRange is null, the state text keeps its previous value.
        val config = DiscountRepo.mDiscountConfig.value
        val discountRange = config?.discountMessage?.discountRange
        if (discountRange != null) {
            viewBinding.discountCardContainer.discountState.text =
                DiscountUtils.getDiscountStateMessage(
                    discountRange, seekbarProgress, mActivity
                )
        }
    }

    /**
     * Displays toast message with same [Context] as passed to the method
     *
     * @param context [Context] of message to be displayed.
     * @param message [String]  message
     */
    private fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Replaces the card's values with fallback strings and hides the seekbar, the about button and
     * the projected text; subclasses may override it.
     */
    open fun displayEmptyState() {
        viewBinding.discountCardContainer.discountState.text =
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_INITIAL_STATE", mActivity.getString(R.string.discount_initial_state_message), mActivity
            )
        viewBinding.discountCardContainer.discount.text =
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_CARD_NOVALUE_TEXT", mActivity.getString(R.string.discount_not_available), mActivity
            )
        viewBinding.discountCardContainer.seekbar.seekbarContainer.visibility = View.GONE
        viewBinding.discountCardContainer.aboutButton.visibility = View.GONE
        viewBinding.discountCardContainer.projectedDiscountText.visibility = View.GONE
    }

    //Set Static and Dynamic(Fetching from API)  data/messages on UI
    @SuppressLint("SetTextI18n")
    open fun setDiscountData() {
        val resources = mActivity.resources

        val aboutDiscountText = viewBinding.aboutDiscountText
        // Legacy HTML mode lets the factors text carry markup from either the marketing string or
        // the string resource.
        aboutDiscountText.text = Html.fromHtml(
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_SCREEN_FACTORS_INFO_TEXT", resources.getString(R.string.discount_screen_factors_info_text), mActivity
            ), Html.FROM_HTML_MODE_LEGACY
        )

        aboutDiscountText.visibility = View.VISIBLE

        viewBinding.discountCardContainer.projectedDiscountText.text =
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_CARD_SUBTITLE", resources.getString(R.string.discount_card_subtitle), mActivity
            )

        viewBinding.discountCardContainer.dailyUpdateText.text =
            DiscountUtils.getMarketingMaterialString(
                "DISCOUNT_CARD_DISCLAIMER_TEXT",
                resources.getString(R.string.discount_card_disclaimer_text),
                mActivity
            )
        viewBinding.discountCardContainer.aboutButton.visibility = View.GONE
        viewBinding.discountCardContainer.projectedDiscountText.visibility = View.VISIBLE
        viewBinding.discountCardContainer.discountState.visibility = View.VISIBLE
        // The discount is converted into the projected unit; a null discount object or a null
        // discountSecondary leaves the value null and leads to the empty state.
        val discount = DiscountRepo.mDiscountObj.value?.discountSecondary?.let {
            DiscountUtils
                .discountUnitConversion(mActivity, it.toDouble(), DiscountUtils.getProjectedDiscountUnit())
        }?.toDouble()
        val lowerLimit = resources.getInteger(R.integer.seekbar_min_value)
        val upperLimit = resources.getInteger(R.integer.seekbar_max_value)

        if (discount == null) {
            displayEmptyState()
        } else if (discount > upperLimit || discount < lowerLimit) {
            displayEmptyState()
        } else {
            setDiscountStateMessage(discount)
            viewBinding.discountCardContainer.apply {
                // roundToInt rounds ties up, so 12.5 is shown as "13" while the seekbar gets the
                // unrounded 12.5.
                this.discount.text = getFinalDiscountDisplayString(
                    discount.roundToInt().toString()
                )
                seekbar.seekbarContainer.visibility = View.VISIBLE
                // Clamps again to the seekbar's own bounds, which need not match the resource
                // limits checked above.
                if (discount < seekbar.cmtSeekbar.mMin) {
                    seekbar.cmtSeekbar.mProgress = seekbar.cmtSeekbar.mMin
                } else if (discount > seekbar.cmtSeekbar.mMax) {
                    seekbar.cmtSeekbar.mProgress = seekbar.cmtSeekbar.mMax
                } else {
                    seekbar.cmtSeekbar.mProgress = discount.toFloat()
                }
            }
        }
    }

    //Set CurrentSaving Data such as text etc
    open fun setCurrentDiscount() {
        val config = DiscountRepo.mDiscountConfig.value
        val discountCurrent = config?.discountCurrent
        // The saving row is shown only when the config has discountCurrent with enable set; if the
        // discount object is null, the text is set to null.
        if (discountCurrent != null && discountCurrent.enable) {
            viewBinding.discountCardContainer.currentSavingContainer.visibility = View.VISIBLE
            viewBinding.discountCardContainer.currentSaving.text =
                DiscountRepo.mDiscountObj.value?.let { DiscountUtils.setCurrentSaving(mActivity, it) }
        } else {
            viewBinding.discountCardContainer.currentSavingContainer.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "AboutDiscountFragment"

        @JvmStatic
        fun newInstance(): AboutDiscountFragment {
            // Takes no arguments and attaches no argument bundle; all data comes from the view
            // model and DiscountRepo.
            return AboutDiscountFragment()
        }
    }
}
