/*
 * Shows challenges in three tabs, active, future and past, numbered 0, 2 and 4. A tap on a
 * segmented button reports its index to ChallengesListViewModel through check, and indexes the
 * view model sends through updateCheck check the matching button. Each tab's list and empty-state
 * flows are collected for the view's lifetime, but only the checked tab's values reach the one
 * shared adapter. Loading, failure and join-result flows drive the spinner, refresh indicator,
 * popups and analytics events, and setInitialCheckIfNotDone runs only after every collector is
 * started.
 */
package com.talvario.drivewell.features.challenges.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.launchFlowInLifecycle
import com.talvario.drivewell.databinding.FragmentChallengesAllBinding
import com.talvario.drivewell.databinding.FragmentChallengesAllSegmentedControlBinding
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievementIdValue
import com.talvario.drivewell.features.challenges.data.model.ChallengeIdValue
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.features.challenges.ui.common.ChallengesDialog
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.visibleState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The challenges list (tag "AllChallengesFragment"): a segmented control over the active, future
 * and past challenges of [ChallengesListViewModel], the list of the checked tab below it.
 */
@AndroidEntryPoint
class AllChallengesFragment : Hilt_AllChallengesFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reads go through ?. so code running
     * without a view does nothing.
     */
    private var _segmentedBinding: FragmentChallengesAllSegmentedControlBinding? = null
    private var _listBinding: FragmentChallengesAllBinding? = null
    private var adapter: ChallengesRecyclerAdapter? = null
    /**
     * Assigned in onViewCreated; the click callbacks and collectors read it, so it must be set
     * before they are created.
     */
    lateinit var mViewModel: ChallengesListViewModel

    /**
     * Runs at construction, before any lifecycle callback reads the DwFragment title and layout
     * fields.
     */
    init {
        mTitleResId = R.string.challenges_title
        mLayoutResId = R.layout.fragment_challenges_all_segmented_control
    }

    override fun getScreenAnalyticsName(): AppAnalyticsScreenDw {
        return AppAnalyticsScreenDw.CHALLENGES_LIST
    }

    override fun onPause() {
        super.onPause()
        logScreenDisappear()
    }

    override fun onResume() {
        super.onResume()
        logScreenAppear()
    }

    /**
     * The fragment can outlive its view, so the bindings and the adapter that hold views are
     * dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _listBinding = null
        _segmentedBinding = null
        adapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val segmented = FragmentChallengesAllSegmentedControlBinding.inflate(inflater, container, false)
        _segmentedBinding = segmented
        // The list layout is inflated into the segmented layout's container and attached, so
        // returning segmented.root returns both.
        _listBinding = FragmentChallengesAllBinding.inflate(inflater, segmented.container, true)
        mActivity.setDisplayHomeAsUpEnabled(true)
        return segmented.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its data outlast a recreated view.
        mViewModel = ViewModelProvider(this)[ChallengesListViewModel::class.java]

        initAdapter()
        initSegmentedControl()
        observeOnUIState()
        // Called last, after the tab listener and all collectors are in place.
        mViewModel.setInitialCheckIfNotDone()
    }

    private fun initAdapter() {
        // Each callback logs a button_tap event for this screen before it acts; the challenge
        // click stores the selection in the view model before showFragment switches screens.
        adapter = ChallengesRecyclerAdapter(
            onAchievementClick = { achievement, date ->
                analyticsLogger.logCustomEvent(
                    screenAnalyticsName,
                    "button_tap",
                    AppAnalyticsScreenDw.VIEW_CHALLENGE_BADGE,
                    ChallengeAchievementIdValue(achievement.type)
                )
                ChallengeUtils.showAchievementsDialog(achievement, date, mActivity.supportFragmentManager)
            },
            onChallengeClick = { challenge ->
                analyticsLogger.logCustomEvent(
                    screenAnalyticsName,
                    "button_tap",
                    AppAnalyticsScreenDw.VIEW_CHALLENGE_DETAILS,
                    ChallengeIdValue(challenge.id)
                )
                mViewModel.selectChallenge(challenge)
                mActivity.showFragment("ActiveChallengeFragment")
            },
            onJoinClick = { challengeId ->
                analyticsLogger.logCustomEvent(
                    screenAnalyticsName,
                    "button_tap",
                    AppAnalyticsScreenDw.JOIN_CHALLENGE,
                    ChallengeIdValue(challengeId)
                )
                mViewModel.joinChallenge(challengeId)
            }
        )
        _listBinding?.apply {
            challengesList.layoutManager = LinearLayoutManager(mActivity)
            challengesList.adapter = adapter
            // Pull to refresh re-fetches the current screen; the indicator is stopped when
            // allChallengesLoading emits false, not here.
            swipeRefreshLayout.setOnRefreshListener {
                mViewModel.fetchDataForCurrentScreen(isRefresh = true)
            }
        }
    }

    // 0 = active, 2 = future, 4 = past, as the view model numbers the tabs
    private fun buttonIdForIndex(index: Int): Int? = when (index) {
        // Any other index yields null, and the caller then leaves the buttons as they are.
        0 -> R.id.segmented_control_active
        2 -> R.id.segmented_control_future
        4 -> R.id.segmented_control_past
        else -> null
    }

    /**
     * Inverse of buttonIdForIndex; an unknown id gives null, so the view model hears nothing.
     */
    private fun indexForButtonId(id: Int): Int? = when (id) {
        R.id.segmented_control_active -> 0
        R.id.segmented_control_future -> 2
        R.id.segmented_control_past -> 4
        else -> null
    }

    private fun initSegmentedControl() {
        // Only the ids of the three tab buttons are forwarded to mViewModel.check.
        _segmentedBinding?.segmentedControlGroup?.setOnCheckedChangeListener { _, checkedId ->
            indexForButtonId(checkedId)?.let { mViewModel.check(it) }
        }
        // The tab asked for by the dashboard (or the default one) arrives through updateCheck.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each index read from updateCheck checks its button, and the coroutine is cancelled
            // with the view.
            for (index in mViewModel.updateCheck) {
                buttonIdForIndex(index)?.let { _segmentedBinding?.segmentedControlGroup?.check(it) }
            }
        }
    }

    /**
     * A tab's list and empty text are shown only while that tab is checked; switching tabs
     * re-emits the cached list of the new tab.
     */
    private fun observeTab(index: Int, viewData: Flow<List<ChallengeRecyclerViewData>>, emptyText: Flow<Boolean>) {
        viewData.onEach {
            // Example: with the future tab (2) checked, an active-list emission for index 0 is
            // dropped and only index 2 data is submitted, since one adapter serves all tabs.
            if (mViewModel.getCurrentCheckedId() == index) {
                adapter?.submitList(it)
            }
        }.launchFlowInLifecycle(viewLifecycleOwner)

        emptyText.onEach {
            if (mViewModel.getCurrentCheckedId() == index) {
                // The two visibilities are opposite, so either the empty text or the list shows,
                // never both.
                _listBinding?.noChallengeView?.visibility = visibleState(it)
                _listBinding?.challengesList?.visibility = visibleState(!it)
            }
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnUIState() {
        // These tab numbers must match buttonIdForIndex and indexForButtonId.
        observeTab(0, mViewModel.activeChallengesViewData, mViewModel.showActiveEmptyText)
        observeTab(2, mViewModel.futureChallengesViewData, mViewModel.showFutureEmptyText)
        observeTab(4, mViewModel.pastChallengesViewData, mViewModel.showPastEmptyText)

        mViewModel.allChallengesLoading.onEach {
            _segmentedBinding?.loading?.visibility = visibleState(it)
            // Only the end of loading clears the swipe indicator; the swipe gesture itself turns
            // it on.
            if (!it) _listBinding?.swipeRefreshLayout?.isRefreshing = false
        }.launchFlowInLifecycle(viewLifecycleOwner)

        mViewModel.allChallengesFetchFailed.onEach {
            // The emitted value is ignored; each failure emission shows the generic popup.
            ChallengeUtils.showGenericApiFailurePopup(mActivity)
        }.launchFlowInLifecycle(viewLifecycleOwner)

        mViewModel.challengeJoinFailed.onEach {
            // The failed join is logged with its challenge id before the popup.
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.JOIN_CHALLENGE_FAILED,
                ChallengeIdValue(it.challengeId)
            )
            ChallengeUtils.showGenericApiFailurePopup(mActivity)
        }.launchFlowInLifecycle(viewLifecycleOwner)

        mViewModel.showJoinSuccessDialog.onEach {
            val challenge = it.challenge
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.JOIN_CHALLENGE_SUCCESS,
                ChallengeIdValue(challenge.id)
            )
            // The title is looked up by marketing key with challenge_joined passed as the default,
            // and the image URL is the challenge base URL plus a fixed file name; the two lambdas
            // log the popup's appearance and its dismiss tap.
            ChallengesDialog(
                title = ChallengeUtils.getMarketingMaterialString(
                    marketingMaterialKey = "CHALLENGE_JOIN_SUCCESS_POPUP_TITLE",
                    defaultString = resources.getString(R.string.challenge_joined),
                    mActivity
                ),
                imageUrl = "${ChallengeUtils.getChallengeBaseUrl(mActivity)}/CHALLENGE_JOIN_SUCCESS_IMAGE.png",
                logAnalytics = {
                    analyticsLogger.logCustomEvent(
                        screenAnalyticsName,
                        "popup_appear",
                        AppAnalyticsScreenDw.JOIN_CHALLENGE_ALL_SET,
                        ChallengeIdValue(challenge.id)
                    )
                },
                onButtonTap = {
                    analyticsLogger.logCustomEvent(
                        screenAnalyticsName,
                        "button_tap",
                        AppAnalyticsScreenDw.JOIN_CHALLENGE_ALL_SET_DISMISS,
                        ChallengeIdValue(challenge.id)
                    )
                }
            ).show(parentFragmentManager, "ChallengesDialog")
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    companion object {
        const val TAG = "AllChallengesFragment"
    }
}
