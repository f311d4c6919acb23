/*
 * Drives one dashboard card from a ViewModel shared with the dashboard fragment: a
 * joined-challenge panel with an achievements row, an "available challenge" banner, API-failure
 * toasts and a completed-challenge popup. createView inflates the card hidden, and onViewCreated
 * fetches the ViewModel and then calls observe, which starts collectors tied to the dashboard's
 * view lifecycle. Emissions of showJoinedDashCard fill the panel through showUI, notifyAdapter and
 * updateUI, while an empty list or a true hideDashCards hides it again. Each observe method checks
 * that mViewModel is set and does nothing otherwise, so the ViewModel has to be assigned before
 * observe runs.
 */
package com.talvario.drivewell.features.challenges.ui.dashboard

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DashboardFragment
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.common.util.launchFlowInLifecycle
import com.talvario.drivewell.databinding.DashChallengeLayoutBinding
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievementIdValue
import com.talvario.drivewell.features.challenges.data.model.ChallengeIdValue
import com.talvario.drivewell.features.challenges.ui.common.ChallengeAchievementsRecyclerAdapter
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.features.challenges.ui.common.ChallengesBottomSheet
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.Utils
import com.talvario.drivewell.widgets.FixedWidthUniformSpreadLLayoutManager
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class ChallengeDashCard(dashboard: DashboardFragment) :
    DashboardCardManager(R.layout.dash_challenge_layout, dashboard) {

    companion object {
        const val TAG = "ChallengeDashCard"
    }

    /**
     * Backing field for the binding; it stays null until createView runs, and the getter below
     * throws if read before then.
     */
    private var _viewBinding: DashChallengeLayoutBinding? = null
    private val viewBinding
        get() = _viewBinding!!
    /**
     * Kept across emissions of showCompletedDialog so that a new popup is not stacked over one
     * that is still open.
     */
    private var mCompletedDialog: ChallengesBottomSheet? = null
    /**
     * Assigned only in onViewCreated, which is why several methods check isInitialized before
     * using it.
     */
    private lateinit var mViewModel: ChallengeDashViewModel


    init {
        mIsInDashboard = true
    }

    override fun createView(): View {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the root
        // is handed back as mCardView.
        _viewBinding = DashChallengeLayoutBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root
        // Nothing in this class makes the join button visible again.
        viewBinding.joinButton.visibility = View.GONE
        // The card stays hidden until showJoinedDashCard emits a non-empty list.
        hideUI()
        return mCardView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keyed on the dashboard fragment's store, so this card gets the same
        // ChallengeDashViewModel instance as anything else using that store, and it lives as long
        // as the fragment.
        val viewModelFactory = ViewModelProvider(
            mDashboard.viewModelStore,
            mDashboard.defaultViewModelProviderFactory,
            mDashboard.defaultViewModelCreationExtras
        )

        mViewModel = viewModelFactory[ChallengeDashViewModel::class.java]
        // Has to follow the assignment above, because each observer returns at once while
        // mViewModel is uninitialised.
        observe()
    }

    fun observe() {
        observeOnCardType()
        observeOnApiFailures()
        observeOnCompletedDialog()
    }

    /**
     * Created lazily by notifyAdapter. A badge tap logs an analytics event and then opens the
     * achievement dialog with the date the adapter passes back.
     */
    private fun initAdapter() {
        viewBinding.achievementsList.adapter = ChallengeAchievementsRecyclerAdapter(
            mActivity,
            onAchievementClick = { challengeAchievement: ChallengeAchievement, date: String ->
                mActivity.analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    "button_tap",
                    AppAnalyticsScreenDw.VIEW_CHALLENGE_BADGE,
                    ChallengeAchievementIdValue(challengeAchievement.type)
                )
                ChallengeUtils.showAchievementsDialog(
                    challengeAchievement,
                    date,
                    mActivity.supportFragmentManager
                )
            },
            dashCard = true
        )
    }

    private fun notifyAdapter(challenge: Challenge) {
        // More than three achievements get a horizontally scrolling list, and three or fewer are
        // spread evenly. For example, 4 badges use LinearLayoutManager and 3 use
        // FixedWidthUniformSpreadLLayoutManager.
        val layoutManager = if (challenge.achievements.size > 3) {
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        } else {
            FixedWidthUniformSpreadLLayoutManager(mActivity)
        }

        // The layout manager is replaced on every emission, but the adapter is built only once and
        // then reused.
        viewBinding.achievementsList.layoutManager = layoutManager

        if (viewBinding.achievementsList.adapter == null) {
            initAdapter()
        }
        // The list is submitted together with the challenge start date, which the adapter hands
        // back in badge clicks.
        val adp = viewBinding.achievementsList.adapter as ChallengeAchievementsRecyclerAdapter?
        adp?.submitList(challenge.achievements, challenge.startDate)
    }

    /**
     * Also hides the banner, so a hidden card never leaves the available-challenge message
     * showing.
     */
    private fun hideUI() {
        hide(true)
        showChallengeAvailableMessage(false)
    }

    private fun showUI(challenge: Challenge) {
        show()
        notifyAdapter(challenge)
        updateUI(challenge)
    }

    private fun showChallengeAvailableMessage(show: Boolean) {
        // The banner belongs to the dashboard fragment's view, not to this card. If that view or
        // the TextView is missing, nothing happens.
        mDashboard.view?.findViewById<TextView?>(R.id.text_view_available_challenge)?.let {
            // Any false value, or a ViewModel that is not ready yet, collapses the banner to GONE.
            if (show && ::mViewModel.isInitialized) {
                mViewModel.let { vm ->
                    val c = vm.selectedChallenge
                    val challengeConfig =
                        ChallengeUtils.getChallengeAvailableConfig(mActivity)
                    it.visibility = View.VISIBLE
                    it.setOnClickListener { view: View -> onAvailableMessageClick(c, view) }
                    val textFromKey = challengeConfig.getTextFromKey(
                        mActivity,
                        mActivity.resources.getString(R.string.available_challenges)
                    )
                    it.setText(textFromKey, TextView.BufferType.SPANNABLE)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, (challengeConfig.textSize * 1.0f))
                    it.gravity = Utils.getGravityFromConfig(challengeConfig.textAlignment)
                    // Color.parseColor throws IllegalArgumentException if the configured colour
                    // string cannot be parsed.
                    it.setBackgroundColor(Color.parseColor(challengeConfig.backgroundColor))
                    it.setTextColor(Color.parseColor(challengeConfig.textColor))

                    // Logged each time a true value shows the banner, including repeated
                    // emissions.
                    mActivity.analyticsLogger.logCustomEvent(
                        AppAnalyticsScreenDefault.OVERVIEW, "card_appear",
                        AppAnalyticsScreenDw.CHALLENGE_AVAILABLE_CARD, c?.let { ChallengeIdValue(c.id) }
                    )
                }
            } else
                it.visibility = View.GONE
        }

    }

    private fun onAvailableMessageClick(c: Challenge?, view: View?) {
        mActivity.analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            "button_tap",
            AppAnalyticsScreenDw.VIEW_NEW_CHALLENGE,
            c?.let { ChallengeIdValue(c.id) }
        )
        // With a selected challenge the user goes straight to its screen. With none, the tab index
        // is reset to 0 and the full challenge list opens.
        c?.let {
            mActivity.showFragment("ActiveChallengeFragment")
        } ?: run {
            mViewModel.setSelectTabIndex(0)
            mActivity.showFragment("AllChallengesFragment")
        }
    }

    private fun onChallengeDetailsClick(c: Challenge, view: View?) {
        mActivity.analyticsLogger
            .logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW, "button_tap",
                AppAnalyticsScreenDw.VIEW_CHALLENGE_DETAILS, ChallengeIdValue(c.id)
            )

        // The selection is skipped if the ViewModel is not ready, but navigation still goes ahead.
        if (::mViewModel.isInitialized) {
            mViewModel.selectChallenge(c)
        }
        mActivity.showFragment("ActiveChallengeFragment")
    }

    private fun updateUI(challenge: Challenge) {
        // The server key is built from the handle. For example, handle "STEPS" gives the key
        // "STEPS_DASHBOARD_TITLE".
        viewBinding.cardTitle.text = ChallengeUtils.getChallengeServerString(
            challenge,
            challenge.handle + "_" + "DASHBOARD_TITLE", mActivity,
        )
        viewBinding.cardTitle.setTypeface(Typeface.DEFAULT_BOLD)
        viewBinding.numDaysLeftText.text = ChallengeUtils.getChallengeStatusTitle(challenge, mActivity)
        viewBinding.navigateArrow.apply {
            // Falls back to the bundled arrow string when there is no marketing text for this key.
            ChallengeUtils.getMarketingMaterialString(
                "CHALLENGE_VIEW_DETAILS",
                context.resources.getString(R.string.challenge_view_details_arrow),
                context
            ).let {
                text = it
            }
            // Rebound on every update so the tap always refers to the most recently emitted
            // challenge.
            setOnClickListener {
                onChallengeDetailsClick(challenge, it)
            }
        }
    }

    private fun observeOnCardType() {
        if (::mViewModel.isInitialized) mViewModel.let {
            it.showJoinDashCard
                .onEach {
                    showChallengeAvailableMessage(it)
                }
                .launchFlowInLifecycle(mDashboard.viewLifecycleOwner)


            mViewModel.showJoinedDashCard
                .onEach {
                    // Only the first joined challenge is shown. An empty list hides the card but
                    // leaves the banner as it was.
                    if (it.isNotEmpty()) {
                        val c = it[0]
                        showUI(c)
                        mActivity.analyticsLogger.logCustomEvent(
                            AppAnalyticsScreenDefault.OVERVIEW, "card_appear",
                            AppAnalyticsScreenDw.CHALLENGE_CARD, ChallengeIdValue(c.id)
                        )
                    } else
                        hide(true)
                }
                .launchFlowInLifecycle(mDashboard.viewLifecycleOwner)

            // Only true values act, and false emissions are dropped.
            mViewModel.hideDashCards
                .filter { it }
                .onEach {
                    hideUI()
                }
                .launchFlowInLifecycle(mDashboard.viewLifecycleOwner)
        }
    }

    private fun observeOnApiFailures() {
        if (::mViewModel.isInitialized) mViewModel.let {
            // combine emits only after both flows have emitted once, then again whenever either
            // changes, so a flag that stays true can raise the toast again. Joinable true with
            // joined false fills the message with the available-challenges text, and any other
            // failing pair passes an empty string.
            combine(
                it.joinedChallengesAPIFailed,
                mViewModel.joinableChallengesAPIFailed
            ) { apiJoined, apiJoinable ->
                if (apiJoinable || apiJoined) {
                    Toast.makeText(
                        mDashboard.context,
                        mDashboard.getString(
                            R.string.new_challenges_api_err_msg,
                            if (apiJoinable && !apiJoined) mDashboard.getString(R.string.available_challenges_api) else ""
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }.launchFlowInLifecycle(mDashboard.viewLifecycleOwner)
        }
    }

    private fun observeOnCompletedDialog() {
        if (::mViewModel.isInitialized) mViewModel.let {
            it.showCompletedDialog
                .onEach { c ->
                    val img =
                        ChallengeUtils.getChallengeBaseUrl(mActivity) + "/CHALLENGE_COMPLETED_POPUP_IMAGE.png"

                    mCompletedDialog?.let {
                        // A dialog kept from an earlier emission decides whether a new one is
                        // built: only an isDismissed of exactly false ends this emission here,
                        // while true or null lets it go on.
                        if (it.isDismissed == false) {
                            return@onEach
                        }
                    }

                    // Reached only when there is no earlier dialog or when it has been dismissed.
                    val title = ChallengeUtils.getMarketingMaterialString(
                        "CHALLENGE_COMPLETED_POPUP_TITLE",
                        mDashboard.resources.getString(R.string.congratulations), mActivity
                    )
                    val body = ChallengeUtils.getChallengeServerString(
                        c, c.handle + "_" + "COMPLETED_POPUP_BODY", mActivity
                    )
                    // Replaces the stored reference, so the check above always looks at the latest
                    // popup.
                    mCompletedDialog = ChallengesBottomSheet(title,
                        body, img, logAnalytics = {
                            mActivity.analyticsLogger.logCustomEvent(
                                AppAnalyticsScreenDefault.OVERVIEW,
                                "popup_appear",
                                AppAnalyticsScreenDw.CHALLENGE_ACHIEVED,
                                ChallengeIdValue(c.id)
                            )
                        }, onButtonTap = {
                            mActivity.analyticsLogger.logCustomEvent(
                                AppAnalyticsScreenDefault.OVERVIEW,
                                "button_tap",
                                AppAnalyticsScreenDw.CHALLENGE_ACHIEVED_DISMISS,
                                ChallengeIdValue(c.id)
                            )
                        })
                    mCompletedDialog!!.show(mDashboard.parentFragmentManager, "ChallengesDialog")
                    // Acknowledged with the challenge id straight after the popup is shown.
                    mViewModel.ackCompletedDialogShown(c.id)

                }
                .launchFlowInLifecycle(mDashboard.viewLifecycleOwner)
        }
    }

}
