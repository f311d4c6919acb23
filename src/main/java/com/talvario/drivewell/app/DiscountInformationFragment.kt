/*
 * Shows the projected discount. Each resume resets the text to a placeholder, starts collectors on
 * the view model's state and discount flows, and requests a fetch. Loading state swaps the
 * discount text for a progress bar, and errors raise a toast. A non-null discount replaces the
 * text, shown as a capped whole percentage or as the unit followed by the number. The view binding
 * exists only from onCreateView to onDestroyView.
 */
package com.talvario.drivewell.app

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.math.roundToInt
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentDiscountBinding
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class DiscountInformationFragment : DwFragment() {

    /**
     * Logged with true on resume and false on pause.
     */
    var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.DISCOUNT
    private var _viewBinding: FragmentDiscountBinding? = null
    private lateinit var discountCardViewModel: DiscountCardViewModel
    /**
     * Both jobs are kept so each new observe call cancels the previous collector instead of adding
     * a duplicate on every resume.
     */
    private var discountJob: Job? = null
    private var stateJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_discount

        mTitleResId = R.string.discount_information_title
        // The view model comes from mActivity's store, so its flows outlive this fragment's view.
        discountCardViewModel =
            ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory).get(
                DiscountCardViewModel::class.java
            )

    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // Fetching on every resume refreshes the value each time the screen returns.
        fetchDiscount()
    }

    /**
     * For the percentage unit, a fraction is scaled, capped and rounded: 0.153 gives 15.3, then
     * "15%", and 1.2 is capped to "100%". Any other unit is prefixed to the raw number, so "$" and
     * 12.5 give "$12.5".
     */
    private fun discountDisplayString(discountNumber: Double, discountUnit: String): String {
        val displayUnit: String
        if (discountUnit == mActivity.getString(R.string.discount_unit_percentage)) {
            displayUnit = Math.min(discountNumber * 100, 100.0).roundToInt().toString() +
                    discountUnit
        } else {
            displayUnit = (discountUnit + discountNumber)
        }
        return displayUnit
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.projectedDiscount.body.visibility = View.GONE
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            viewBinding.projectedDiscount.body.visibility = View.VISIBLE
            viewBinding.loadingProgressBar.visibility = View.GONE
        }
    }

    private fun handleState(state: DiscountUiState) {
        when (state) {
            is DiscountUiState.IsLoading -> handleLoading(state.isLoading)

            is DiscountUiState.Error -> {
                Toast.makeText(mActivity, state.message, Toast.LENGTH_LONG).show()
            }

            else -> {
                /*Do nothing*/
            }
        }
    }

    private fun observeDiscount() {
        discountJob?.cancel()
        discountJob = discountCardViewModel.mDiscount.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { discount ->
                discount?.let {
                    setDiscount(it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setDiscount(discount: Discount) {
        val discountNumber = discount.discount
        // Falls back to the configured default unit, or to an empty unit that shows the bare
        // number.
        val discountUnit =
            discount.discountUnit ?: DiscountUtils.getDiscountUnitsConfig(mActivity).defaultDiscountUnit.orEmpty()
        // A null amount leaves the current text, usually the placeholder, unchanged.
        discountNumber?.let {
            updateDiscountValue(discountDisplayString(it.toDouble(), discountUnit))
        }
    }

    fun assignDefaultValues() {
        updateDiscountValue(mActivity.getString(R.string.discount_placeholder))
    }

    fun fetchDiscount() {
        // The placeholder goes in first, so a value from an earlier fetch is not shown while
        // reloading. The state collector starts before the fetch request.
        assignDefaultValues()
        observeState()
        discountCardViewModel.fetchDiscountDetails(mActivity)
        observeDiscount()
    }

    open fun setupUI() {
        val textView = viewBinding.projectedDiscount.body
        textView.setTextColor(textView.resources.getColor(R.color.main_brand, mActivity.theme))
        // The size is in sp.
        textView.textSize = 48.0f
        textView.setTypeface(null, Typeface.BOLD)
    }

    fun updateDiscountValue(displayDiscount: String) {
        viewBinding.projectedDiscount.body.text = displayDiscount
    }

    fun observeState() {
        stateJob?.cancel()
        stateJob = discountCardViewModel.mState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                handleState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // START: inflate and initialize the view components
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before setupUI, which reads the binding.
        _viewBinding =
            FragmentDiscountBinding.inflate(inflater, container, false)
        setupUI()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding is not held after the view is destroyed. viewBinding throws
        // NullPointerException from here on.
        _viewBinding = null
    }
    // END: inflate and initialize the view components

    companion object {
        const val TAG = "DiscountInformationFragment"

        @JvmStatic
        fun newInstance(): DiscountInformationFragment {
            return DiscountInformationFragment()
        }
    }

    /**
     * Valid only while the view exists, because of the !! on the nullable backing field.
     */
    val viewBinding: FragmentDiscountBinding
        get() = _viewBinding!!
}
