/*
 * Shows the current profile's score history as a list, with a loading indicator, an empty or error
 * message and an optional cumulative/weekly switch. onViewCreated starts collecting the view
 * model's state flow, sets up the switch from config, seeds the view model's cumulative state and
 * then triggers a cached fetch for each profile emission. Each emitted state toggles the loading
 * indicator and either rebuilds the list adapter or shows a message. The binding exists only
 * between onCreateView and onDestroyView, so every getViewBinding call must fall in that window.
 */
package com.talvario.drivewell.features.trends.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TrendsAdapter
import com.talvario.drivewell.databinding.FragmentTrendsBinding
import com.talvario.drivewell.features.trends.domain.TrendsViewModel
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TrendsFragment : Hilt_TrendsFragment() {
    private var _viewBinding: FragmentTrendsBinding? = null
    private val mViewModel: TrendsViewModel by viewModels()
    /**
     * Refreshed in onResume; getFilterDays gives it priority over the cumulative state.
     */
    private var show91DaysTrends: Boolean = false

    init {
        // These fields are inherited from the base class.
        mTitleResId = R.string.trends
        mLayoutResId = R.layout.fragment_trends
    }

    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.TRENDS

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume, so screen visibility is logged for each
        // resume/pause cycle.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        show91DaysTrends = TrendsUtils.show91DaysTrends(mActivity)
    }


    /**
     * The state is inverted: a checked toggle sets cumulative to false, an unchecked one to true.
     */
    private val cumulativeSwitchCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            mViewModel.setCumulativeState(!isChecked)
        }

    private fun fetchScoreHistoryData() {
        // Tied to the view lifecycle, so each new profile emission starts a new fetch, and
        // observation ends when the view is destroyed.
        DataCache.get().currentProfile.observe(viewLifecycleOwner) {  profile ->
            mViewModel.fetchScoreHistoryDataWithCache(
                shortUserId = profile.shortUserId,
                effectiveDate = TrendsUtils.getEffectiveDateForFiltering(mActivity, profile),
                trendsOrder = ConfigUtils.getTrendsOrder(requireContext(), true),
                show91DaysTrends = TrendsUtils.show91DaysTrends(mActivity)
            )
        }
    }

    /**
     * Example: with the 91-day flag set, the result is 91 whatever the cumulative state; otherwise
     * cumulative gives -1 and non-cumulative gives 14. The value is passed on to TrendsAdapter.
     */
    private fun getFilterDays(isCumulativeState: Boolean): Int {
        return when {
            show91DaysTrends -> 91
            isCumulativeState -> -1
            else -> 14
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun getViewBinding() = _viewBinding!!

    /**
     * Exactly one of the content root and the progress bar is visible at a time.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            getViewBinding().apply {
                rootView.visibility = View.GONE
                loadingProgressBar.visibility = View.VISIBLE
            }
        } else {
            getViewBinding().apply {
                rootView.visibility = View.VISIBLE
                loadingProgressBar.visibility = View.GONE
            }
        }
    }

    private fun setupAdapter(
        scoreHistory: List<ScoreHistory>?,
        isCumulativeState: Boolean = false
    ) {
        // A null list yields a null adapter, which clears the list; showNoData relies on this.
        val scoreHistoryAdapter = scoreHistory?.let {
            TrendsAdapter(
                requireContext(),
                R.layout.trends_list_item_regular,
                it,
                false,
                isCumulativeState,
                getFilterDays(isCumulativeState),
            )
        }
        getViewBinding().trendsList.adapter = scoreHistoryAdapter
    }

    private fun setupCumulativeScoreSwitch(shouldShowCumulativeSwitch: Boolean) {
        if (shouldShowCumulativeSwitch) {
            getViewBinding().apply {
                cumulativeSwitchLayout.visibility = View.VISIBLE
                // If the fragment has no context, the layout is shown but the labels, drawable and
                // listener are not set.
                context?.let {
                    trendsCumulativeSwitch.toggle.apply {
                        textLeft = it.resources.getString(R.string.cumulative_signal_score_header)
                        textRight = it.resources.getString(R.string.weekly_signal_score_header)
                        setDrawableSwitch(ContextCompat.getDrawable(it, R.drawable.switch_borderless))
                        visibility = View.VISIBLE
                        setOnCheckedChangeListener(cumulativeSwitchCheckedChangeListener)
                    }
                }
            }
        } else {
            getViewBinding().cumulativeSwitchLayout.visibility = View.GONE
        }
    }

    private fun setupStateFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops once the view lifecycle is destroyed, which happens before
            // onDestroyView clears the binding.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.stateFlow
                    .collect { trendState ->
                        getViewBinding().txtEmpty.visibility = View.GONE
                        // The message is hidden on every emission so a stale error or no-data text
                        // does not linger; Error and NoData show it again.
                        when (trendState) {
                            is TrendsViewModel.TrendsState.Loading -> {
                                setLoading(true)
                            }

                            else -> {
                                setLoading(false)

                                // Loading never reaches this point; any other state type leaves
                                // the screen unchanged.
                                when (trendState) {
                                    is TrendsViewModel.TrendsState.ScoreLoaded -> {
                                        showScore(trendState.scoreHistory)
                                    }

                                    is TrendsViewModel.TrendsState.Error -> {
                                        showError(trendState.e)
                                    }

                                    is TrendsViewModel.TrendsState.NoData -> {
                                        showNoData()
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
            }
        }
    }

    fun showError(e: Exception?) {
        getViewBinding().txtEmpty.setText(mActivity.getString(R.string.error_loading_data))
        getViewBinding().txtEmpty.visibility = View.VISIBLE
        // The exception may be null; it is logged under this tag only.
        CLog.e("TrendsFragment", "onError: ", e)
    }

    fun showNoData() {
        getViewBinding().txtEmpty.setText(mActivity.getString(R.string.driving_not_found))
        getViewBinding().txtEmpty.visibility = View.VISIBLE
        // Clears any previously shown list so it does not stay visible under the no-data message.
        setupAdapter(null)
    }

    fun showScore(scoreHistory: List<ScoreHistory>) {
        // Reads the cumulative value at render time; toggling the switch redraws the list only
        // when a new state is emitted.
        setupAdapter(scoreHistory, mViewModel.cumulativeStateFlow.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentTrendsBinding.inflate(inflater, container, false)
        return getViewBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels coroutines in the view's scope, including the state collector, before the
        // binding is released.
        if (viewLifecycleOwner.lifecycleScope.isActive) {
            viewLifecycleOwner.lifecycleScope.cancel()
        }
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateFlow()
        // The same config flag controls the switch's visibility and seeds the cumulative state, so
        // an enabled switch starts in cumulative mode.
        var showCumulativeScore = ConfigUtils.isCumulativeScoreSwitchEnabled(context)
        setupCumulativeScoreSwitch(showCumulativeScore)
        mViewModel.setCumulativeState(showCumulativeScore)
        // Runs after the collector is started, so states produced by the fetch are collected.
        fetchScoreHistoryData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TrendsFragment {
            return TrendsFragment()
        }

        const val TAG = "TrendsFragment"
    }
}
