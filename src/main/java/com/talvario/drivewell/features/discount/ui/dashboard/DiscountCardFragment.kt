/*
 * Renders the dashboard card that shows a projected discount value. createView inflates the
 * binding, gets an activity-scoped DiscountCardViewModel, loads the discount config into
 * DiscountRepo if it is absent, and sets up texts and click handlers. Each time the dashboard
 * resumes, onDashboardResumed asks the view model for fresh details and restarts two collectors
 * tied to the dashboard's view lifecycle. The state flow switches between loading and error, and
 * the discount flow fills the card or falls back to the empty state. createView must run first,
 * because it assigns the binding and the view model that every later call reads.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.FragmentDiscountCardBinding
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.analytics.DiscountValue
import com.talvario.drivewell.util.UILayoutDirection
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

open class DiscountCardFragment : DashboardCardManager(R.layout.fragment_discount_card) {

    private var _viewBinding: FragmentDiscountCardBinding? = null
    /**
     * Both jobs are kept so that each resume can cancel the previous collectors instead of
     * stacking duplicates that would update the card twice.
     */
    private var stateJob: Job? = null
    private var discountJob: Job? = null
    /**
     * Throws if read before createView assigns _viewBinding.
     */
    val viewBinding: FragmentDiscountCardBinding get() = _viewBinding!!

    /**
     * The progress bar and the discount container are always shown inversely, so only one of them
     * is visible.
     */
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
            viewBinding.discountContainer.visibility = View.GONE
        } else {
            viewBinding.loadingProgressBar.visibility = View.GONE
            viewBinding.discountContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Only loading and error states affect the UI, and Init and any other state are ignored. An
     * error shows a long toast on the dashboard's activity.
     */
    private fun handleState(it: DiscountUiState) {
        when (it) {
            is DiscountUiState.Init -> {

            }
            is DiscountUiState.IsLoading -> {
                handleLoading(it.isLoading)
            }
            is DiscountUiState.Error -> {
                showToast(mDashboard.requireActivity(), it.message)
            }

            else -> {}
        }
    }

    private fun observe() {
        observeState()
        observeDiscount()
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The fetch is requested before observing, so the collectors started next pick up whatever
        // the view model emits for it.
        discountCardViewModel.fetchDiscountDetails(mActivity)
        observe()
    }

    /**
     * Assigned in createView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var discountCardViewModel: DiscountCardViewModel

    companion object {
        const val TAG = "DiscountCardFragment"

        @JvmStatic
        fun newInstance(): DiscountCardFragment {
            // Builds a plain instance with no arguments bundle; the call only adds a verbose log
            // line.
            val fragment = DiscountCardFragment()
            CLog.v(TAG, "DiscountCard newInstance")
            return fragment
        }
    }

    private fun setDiscountStateMessage(discountUnitValue: Double) {
        // If the config or its discountRange is missing, the state text is left as it was, for
        // example still showing the empty-state message.
        DiscountRepo.mDiscountConfig.value?.let { config ->
            config.discountMessage?.discountRange?.let { range ->
                viewBinding.discountState.text =
                    DiscountUtils.getDiscountStateMessage(range, discountUnitValue, mActivity)
            }
        }
    }

    private fun getFinalDiscountDisplayString(commDiscountNewDisplay: String): String {
        // The unit goes before the number in right-to-left layouts and after it otherwise. With
        // number "12" and unit U this gives "12U" in LTR and "U12" in RTL.
        return if (UILayoutDirection.isRTL(mActivity)) {
            DiscountUtils.getProjectedDiscountUnit() + commDiscountNewDisplay
        } else {
            commDiscountNewDisplay + DiscountUtils.getProjectedDiscountUnit()
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    /**
     * An empty default is passed so that an empty result means no marketing title is configured.
     * The resource title, formatted with the program name, is used in that case.
     */
    private val discountCardTitle: String get() {
        val cardTitle = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_TITLE",
            "",
            mActivity
        )
        if (cardTitle.isEmpty()) {
            return mActivity.resources.getString(
                R.string.discount_card_default_title,
                mActivity.resources.getString(R.string.program_name_str)
            )
        } else {
            return cardTitle
        }
    }

    open fun setCurrentSavingText(discountObj: Discount) {
        // The saving row is hidden in three cases: no config, no discountCurrent entry, or an
        // entry with enable false.
        DiscountRepo.mDiscountConfig.value?.let { config ->
            config.discountCurrent?.let { state ->
                if (state.enable) {
                    viewBinding.currentSavingContainer.visibility = View.VISIBLE
                    viewBinding.currentSaving.text =
                        DiscountUtils.setCurrentSaving(mActivity, discountObj)
                } else {
                    viewBinding.currentSavingContainer.visibility = View.GONE
                }
            } ?: run {
                viewBinding.currentSavingContainer.visibility = View.GONE
            }
        } ?: run {
            viewBinding.currentSavingContainer.visibility = View.GONE
        }
    }

    open fun setCardContent(discountObj: Discount) {
        setCurrentSavingText(discountObj)

        // A null discountSecondary sends the card to the empty state.
        discountObj.discountSecondary?.let { displayDiscountValue ->
            val displayDiscountUnit = DiscountUtils.getProjectedDiscountUnit()
            val discountUnitValue = DiscountUtils.discountUnitConversion(
                mActivity, displayDiscountValue, displayDiscountUnit
            )

            setDiscountStateMessage(discountUnitValue)

            // The flag lives in DiscountUtils and is cleared before logging. The analytics event
            // is therefore sent once per fetch even if the flow re-emits the same discount.
            if (DiscountUtils.discountFetchHappened) {
                DiscountUtils.discountFetchHappened = false
                mActivity.analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDw.PROJECTED_DISCOUNT,
                    "api_request",
                    DiscountUtils.getProjectedDiscountUnitLabel(
                        mActivity,
                        displayDiscountUnit
                    ),
                    DiscountValue(discountUnitValue)
                )
            }


            // Values outside 0..100 show the empty state, so 120 or -5 are not displayed. The
            // state message and analytics above have already used the value by this point.
            if (discountUnitValue > 100 || discountUnitValue < 0) {
                displayEmptyState()
                return
            }


            // roundToInt rounds ties upward, so 12.5 shows as 13 and 12.4 as 12.
            viewBinding.discount.text = getFinalDiscountDisplayString(
                discountUnitValue.roundToInt().toString()
            )
            viewBinding.seekbar.seekbarContainer.visibility = View.VISIBLE
            viewBinding.aboutButton.visibility = View.VISIBLE
            viewBinding.projectedDiscountText.visibility = View.VISIBLE

            // Reassigned on every content update, which replaces the previous listener rather than
            // adding another.
            viewBinding.aboutButton.setOnClickListener {
                mActivity.showFragment("AboutDiscountFragment")
            }



            // Keep the seek bar progress within its range
            viewBinding.seekbar.cmtSeekbar.apply {
                // With mMax at 80, a value of 95 sets progress to 80, while 40 is used as is.
                when {
                    discountUnitValue < mMin -> mProgress = mMin
                    discountUnitValue > mMax -> mProgress = mMax
                    else -> mProgress = discountUnitValue.toFloat()
                }
            }

        } ?: run {
            displayEmptyState()
        }
    }

    override fun createView(): View {
        mIsInDashboard = true
        _viewBinding = FragmentDiscountCardBinding.inflate(mInflater, mParentlayout, false)
        // Scoped to mActivity, so every fragment of that activity using this provider gets the
        // same view model instance.
        discountCardViewModel =
            ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory).get(
                DiscountCardViewModel::class.java
            )

        mCardView = viewBinding.root

        mCardView.elevation = mActivity.resources.getDimension(R.dimen.card_elevation)

        // The config is loaded once into the shared repo; later card creations reuse the stored
        // value.
        if (DiscountRepo.mDiscountConfig.value == null){
            DiscountRepo.mDiscountConfig.value = DiscountUtils.loadDiscountConfig(mActivity)
        }

        viewBinding.discountCardTitle.text = discountCardTitle
        viewBinding.discountCardTitle.typeface = Typeface.DEFAULT_BOLD

        viewBinding.projectedDiscountText.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_SUBTITLE",
            mActivity.getString(R.string.discount_card_subtitle),
            mActivity
        )

        viewBinding.aboutButton.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_BUTTON_TITLE",
            mActivity.getString(R.string.about_discount_card_button_text),
            mActivity
        )

        viewBinding.infoIcon.setOnClickListener {
            mActivity.analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.DISCOUNT_CARD_INFO,
                null
            )
            DiscountDialog.newInstance(AppAnalyticsScreenDefault.OVERVIEW)
                .show(mActivity.supportFragmentManager, "DiscountDialog")
        }
        viewBinding.discountContainer.setOnClickListener {
            mActivity.analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.DISCOUNT_CARD,
                null
            )
            mActivity.showFragment("AboutDiscountFragment")
        }

        if (UILayoutDirection.isRTL(mActivity)) {
            // Mirrors the seek bar horizontally in right-to-left layouts so progress fills from
            // the right.
            viewBinding.seekbar.cmtSeekbar.scaleX = -1f
        }

        // Stays hidden until setCardContent has a value in range to show.
        viewBinding.aboutButton.visibility = View.GONE

        return mCardView
    }


    /**
     * Shows marketing texts, or the resource fallbacks, and hides the seek bar, the about button
     * and the subtitle. This screen is used when the discount is null, has no secondary value, or
     * is out of range.
     */
    open fun displayEmptyState() {
        viewBinding.discountState.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_INITIAL_STATE",
            mActivity.getString(R.string.see_how_much_you_ll_likely_save),
            mActivity
        )

        viewBinding.discount.text = DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_CARD_NOVALUE_TEXT",
            mActivity.getString(R.string.temp_no_display_discount),
            mActivity
        )

        viewBinding.seekbar.seekbarContainer.visibility = View.GONE
        viewBinding.aboutButton.visibility = View.GONE
        viewBinding.projectedDiscountText.visibility = View.GONE

    }

    open fun observeDiscount() {
        // Cancelling first keeps a single collector alive across repeated resumes.
        discountJob?.cancel()
        // Collection runs only while the dashboard's view lifecycle is at least STARTED. It runs
        // in that view's lifecycleScope, so it ends when the dashboard view is destroyed.
        discountJob = discountCardViewModel.mDiscount.flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            // A null emission clears the card to the empty state instead of leaving stale values.
            it?.let {
                setCardContent(it)
            } ?: run {
                displayEmptyState()
            }
        }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Follows the same cancel-then-relaunch pattern as observeDiscount, here feeding handleState.
     */
    fun observeState() {
        stateJob?.cancel()
        stateJob = discountCardViewModel.mState.flowWithLifecycle(
            mDashboard.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            handleState(it)
        }.launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

}
