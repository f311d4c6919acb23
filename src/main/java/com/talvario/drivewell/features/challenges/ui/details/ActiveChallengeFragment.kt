/*
 * Shows the details screen for one challenge, drawing a header image, status texts, a vertical
 * achievements list and join/leave buttons from the challenge that the view model emits.
 * onViewCreated gets the view model, wraps the two buttons in StandardButtonHelper objects and
 * starts every observer. Each observer collects one view-model flow, bound to the view lifecycle,
 * and redraws through initUIState, toggles spinners, shows dialogs or logs analytics. Join and
 * leave taps go through companion functions that log, call the view model and can set
 * forceUpdateRecyclerViews, a one-shot flag read on the next list submission. Leaving first needs
 * a confirmation dialog, and onDestroy clears the view model's selection.
 */
package com.talvario.drivewell.features.challenges.ui.details

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.launchFlowInLifecycle
import com.talvario.drivewell.databinding.FragmentChallengeActiveBinding
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievementIdValue
import com.talvario.drivewell.features.challenges.data.model.ChallengeIdValue
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import com.talvario.drivewell.features.challenges.ui.common.ChallengeAchievementViewType
import com.talvario.drivewell.features.challenges.ui.common.ChallengeAchievementsRecyclerAdapter
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.features.challenges.ui.common.ChallengesDialog
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.visibleState
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import java.util.Locale

/**
 * Open so a subclass can override getInfoView and place its own view in infoContainer. The base
 * class supplies mActivity, analyticsLogger and screenAnalyticsName.
 */
@AndroidEntryPoint
open class ActiveChallengeFragment : Hilt_ActiveChallengeFragment() {

    /**
     * Assigned in onCreateView and set to null only in onDestroy. Every later use goes through ?.
     * so calls made while it is null do nothing.
     */
    private var _viewBinding: FragmentChallengeActiveBinding? = null
    /**
     * Both helpers are created in onViewCreated. Until then they are null, and loading or status
     * updates that reach them are skipped.
     */
    private var joinButtonHelper: StandardButtonHelper? = null
    private var leaveButtonHelper: StandardButtonHelper? = null
    /**
     * Built lazily the first time the view model asks for the leave confirmation, then reused. A
     * null emission only dismisses it; onDestroy dismisses it and drops it.
     */
    private var leaveChallengeAckDialog: AlertDialog? = null
    /**
     * Set to true by a join tap or a leave success. getForceUpdateRecyclerViews reads it and
     * clears it, so only the next submitList call is forced.
     */
    private var forceUpdateRecyclerViews: Boolean = false
    /**
     * Assigned in onViewCreated. Every method that can run earlier checks isInitialized first and
     * returns without effect when it is unset.
     */
    lateinit var mViewModel: ActiveChallengeViewModel

    /**
     * The base class reads these resource ids. The visible title is set later from a server string
     * in initUIState.
     */
    init {
        mTitleResId = R.string.challenges_title
        mLayoutResId = R.layout.fragment_challenge_active
    }

    override fun getScreenAnalyticsName(): AppAnalyticsScreenDw {
        return AppAnalyticsScreenDw.CHALLENGE_DETAILS
    }

    /**
     * Left empty so the base class cannot overwrite the title. initUIState calls
     * super.setFragmentTitle directly once a challenge has arrived.
     */
    override fun setFragmentTitle(titleResId: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
        leaveChallengeAckDialog?.dismiss()
        leaveChallengeAckDialog = null
        // Checked because onViewCreated may never have run. Passing null clears the selection;
        // observeOnSelectedChallenge filters nulls out, so this causes no redraw.
        if (::mViewModel.isInitialized) {
            mViewModel.selectChallenge(null)
        }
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
     * Example: a join tap sets the flag to true. The next emission submits with true and clears
     * it, and the emission after that submits with false.
     */
    private fun getForceUpdateRecyclerViews(): Boolean {
        // Reset to false and return the current state
        val update = forceUpdateRecyclerViews
        forceUpdateRecyclerViews = false
        return update
    }

    /**
     * Created only when the list has no adapter yet, so redraws keep the same adapter. A badge tap
     * only logs an analytics event and uses nothing but the badge's type.
     */
    private fun initAdapter() {
        _viewBinding?.achievementsList?.adapter =
            ChallengeAchievementsRecyclerAdapter(
                mActivity,
                onBadge = { badge, _ ->
                    mActivity.analyticsLogger.logCustomEvent(
                        screenAnalyticsName,
                        "button_tap",
                        AppAnalyticsScreenDw.VIEW_CHALLENGE_BADGE,
                        ChallengeAchievementIdValue(badge.type)
                    )
                },
                isAllBadgesScreen = true,
                layoutType = ChallengeAchievementViewType.VERTICAL
            )
    }

    /**
     * Redraws the whole screen for one emitted challenge. It sets the title, swaps the spinner for
     * the content and refreshes the list. It then sets the join state and the leave button, and
     * finally the image and texts. That last block runs after setJoinStatusUI and overrides some
     * of what it sets on joinedStatusText.
     */
    private fun initUIState(challenge: Challenge) {
        val title = ChallengeUtils.getChallengeServerString(
            challenge,
            "${challenge.handle}_DASHBOARD_TITLE",
            mActivity
        )
        // Calls super explicitly because this class's own override is empty.
        super.setFragmentTitle(title)

        _viewBinding?.apply {
            // Hides the spinner that observeOnSelectedChallenge made visible while no challenge
            // was known.
            loading.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
        }

        notifyAdapter(challenge)
        setJoinStatusUI(challenge)
        setupLeaveButton(challenge)

        // Load image
        _viewBinding?.apply {
            val challengeBaseUrl = ChallengeUtils.getChallengeBaseUrl(context)
            val upperHandle = challenge.handle.uppercase(Locale.ROOT)
            // Example: handle "abc" gives "<base>/ABC_DETAIL_IMAGE.png". The handle is uppercased
            // with Locale.ROOT here, while the text keys below use the handle as it is.
            val url = "${challengeBaseUrl}/${upperHandle}_DETAIL_IMAGE.png"
            Picasso.with(mActivity)
                .load(url)
                .noFade()
                .placeholder(R.drawable.ic_challenge_icon_placeholder)
                .into(activeChallengeTopImage)

            numDaysLeftText.visibility = View.VISIBLE
            // A joined challenge shows the days-left text and the joined label. Its details text
            // uses the _DETAIL_COMPLETED key when the challenge is completed and _DETAIL_JOINED
            // otherwise. Example: handle "abc" completed gives "abc_DETAIL_COMPLETED".
            if (challenge.status == ChallengeStatus.ACTIVE_JOINED) {
                numDaysLeftText.text =
                    ChallengeUtils.getChallengeServerString(
                        challenge,
                        "CHALLENGE_DETAIL_DAYS_LEFT",
                        mActivity
                    )
                joinedStatusText.visibility = View.VISIBLE
                // This replaces the text that setJoinStatusUI just set from a different marketing
                // key. The bold typeface that setJoinStatusUI applied stays.
                joinedStatusText.text = ChallengeUtils.getMarketingMaterialString(
                    marketingMaterialKey = "CHALLENGE_DETAIL_JOINED_BUTTON_TEXT",
                    getString(R.string.you_joined_this_challenge),
                    mActivity
                )
                val key =
                    if (ChallengeUtils.isChallengeCompleted(challenge)) {
                        "${challenge.handle}_DETAIL_COMPLETED"
                    } else {
                        "${challenge.handle}_DETAIL_JOINED"
                    }
                detailsText.text =
                    ChallengeUtils.getChallengeServerString(challenge, key, mActivity)
            } else {
                numDaysLeftText.text =
                    ChallengeUtils.getChallengeServerString(
                        challenge,
                        "CHALLENGE_DETAIL_DAYS_LEFT_TO_JOIN",
                        mActivity
                    )
                // GONE replaces the INVISIBLE that setJoinStatusUI set for a joinable challenge,
                // so the label takes no space here.
                joinedStatusText.visibility = View.GONE
                detailsText.text =
                    ChallengeUtils.getChallengeServerString(
                        challenge,
                        "${challenge.handle}_DETAIL_DESCRIPTION",
                        mActivity
                    )
            }
        }
    }

    private fun notifyAdapter(challenge: Challenge) {
        // A new layout manager is attached on every redraw, while the adapter is kept.
        val verticalLayoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)

        _viewBinding?.achievementsList?.layoutManager = verticalLayoutManager

        if (_viewBinding?.achievementsList?.adapter == null) {
            initAdapter()
        }

        // Safe cast: if the list holds some other adapter type, nothing is submitted. The force
        // flag is consumed as an argument, so it is cleared even in that case.
        val updatedAdapter = _viewBinding?.achievementsList?.adapter as?
            ChallengeAchievementsRecyclerAdapter
        updatedAdapter?.submitList(
            challenge.achievements,
            challenge.startDate,
            getForceUpdateRecyclerViews()
        )
    }

    private fun observeOnChallengeDetailsUpdateStatus() {
        if (!::mViewModel.isInitialized) return

        mViewModel.challengeFetchSuccess.onEach {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.FETCH_CHALLENGE_SUCCESS,
                ChallengeIdValue(it)
            )
        }.launchFlowInLifecycle(viewLifecycleOwner)

        // A failed fetch logs the event, shows the generic error popup and leaves the screen.
        mViewModel.challengeFetchFailed.onEach {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.FETCH_CHALLENGE_FAILED,
                ChallengeIdValue(it.challengeId)
            )
            ChallengeUtils.showGenericApiFailurePopup(mActivity)
            // no challenge details data exist so need to safely exit challenge details screen
            mActivity.popBackStack(false)
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnJoinChallengeFailure() {
        if (!::mViewModel.isInitialized) return

        // A join failure only logs and shows the generic popup. The join loading flow is left to
        // turn the spinners off.
        mViewModel.challengeJoinFailed.onEach {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.JOIN_CHALLENGE_FAILED,
                ChallengeIdValue(it.challengeId)
            )
            ChallengeUtils.showGenericApiFailurePopup(mActivity)
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnJoinSuccessPopup() {
        if (!::mViewModel.isInitialized) return

        // Each emission logs a join success and shows a new ChallengesDialog on the parent
        // fragment manager. The dialog's image URL is built from the challenge base URL. Its
        // appear and dismiss callbacks log their own events with the same challenge id.
        mViewModel.showJoinSuccessDialog.onEach {
            val challenge = it.challenge
            val viewUrl = "${ChallengeUtils.getChallengeBaseUrl(mActivity)}/CHALLENGE_JOIN_SUCCESS_IMAGE.png"
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.JOIN_CHALLENGE_SUCCESS,
                ChallengeIdValue(challenge.id)
            )

            ChallengesDialog(
                title = ChallengeUtils.getMarketingMaterialString(
                    marketingMaterialKey = "CHALLENGE_JOIN_SUCCESS_POPUP_TITLE",
                    defaultString = this@ActiveChallengeFragment.resources
                        .getString(R.string.challenge_joined),
                    mActivity
                ),
                imageUrl = viewUrl,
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

    private fun observeOnLeaveChallengeAckDialog() {
        if (!::mViewModel.isInitialized) return

        // A non-null id shows the leave confirmation and a null id dismisses it. Each show logs a
        // popup_appear event.
        mViewModel.showLeaveChallengeAckDialog.onEach {
            if (it != null) {
                val challengeId = it
                // The dialog is built once, so its texts and its button lambdas come from the
                // first emission that creates it. Every text is a marketing string with a local
                // resource as fallback.
                if (leaveChallengeAckDialog == null) {
                    val title = ChallengeUtils.getMarketingMaterialString(
                        marketingMaterialKey = "CHALLENGE_DETAIL_LEAVE_POPUP_TITLE",
                        defaultString = this@ActiveChallengeFragment.getString(
                            R.string.leave_challenge_message
                        ),
                        context
                    )
                    val message = ChallengeUtils.getMarketingMaterialString(
                        marketingMaterialKey = "CHALLENGE_DETAIL_LEAVE_POPUP_MESSAGE",
                        defaultString = this@ActiveChallengeFragment.getString(
                            R.string.quit_confirmation_body
                        ),
                        context
                    )
                    val cancelButtonText = ChallengeUtils.getMarketingMaterialString(
                        marketingMaterialKey = "CHALLENGE_DETAIL_LEAVE_POPUP_CANCEL",
                        defaultString = this@ActiveChallengeFragment.getString(R.string.cancel),
                        context
                    )
                    val confirmButtonText = ChallengeUtils.getMarketingMaterialString(
                        marketingMaterialKey = "CHALLENGE_DETAIL_LEAVE_POPUP_CONFIRM",
                        defaultString = this@ActiveChallengeFragment.getString(R.string.quit_challenge),
                        context
                    )

                    val builder = AlertDialog.Builder(mActivity)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(cancelButtonText) { _, _ ->
                            mViewModel.cancelLeaveChallengeDialog()

                            analyticsLogger.logCustomEvent(
                                screenAnalyticsName,
                                "button_tap",
                                AppAnalyticsScreenDw.LEAVE_CHALLENGE_CONFIRM_DISMISS,
                                ChallengeIdValue(challengeId)
                            )
                        }
                        .setPositiveButton(confirmButtonText) { _, _ ->
                            mViewModel.confirmLeaveChallenge(challengeId)

                            analyticsLogger.logCustomEvent(
                                screenAnalyticsName,
                                "button_tap",
                                AppAnalyticsScreenDw.LEAVE_CHALLENGE_CONFIRM_CONFIRM,
                                ChallengeIdValue(challengeId)
                            )
                        }
                    leaveChallengeAckDialog = builder.create()
                }
                // Touching outside does not close the dialog, so the user must choose one of its
                // two buttons.
                leaveChallengeAckDialog?.setCanceledOnTouchOutside(false)
                leaveChallengeAckDialog?.show()
                analyticsLogger.logCustomEvent(
                    screenAnalyticsName,
                    "popup_appear",
                    AppAnalyticsScreenDw.LEAVE_CHALLENGE_CONFIRM_POPUP,
                    ChallengeIdValue(challengeId)
                )
            } else {
                // Only dismissed, not cleared, so the next non-null emission shows the same
                // instance again.
                leaveChallengeAckDialog?.dismiss()
            }
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnLeaveChallengeFailure() {
        if (!::mViewModel.isInitialized) return

        mViewModel.challengeLeaveFailed.onEach {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.LEAVE_CHALLENGE_FAILED,
                ChallengeIdValue(it.challengeId)
            )
            ChallengeUtils.showGenericApiFailurePopup(mActivity)
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnLeaveChallengeSuccess() {
        if (!::mViewModel.isInitialized) return

        // After leaving, the challenge details are fetched again. The flag makes the list
        // submission on the next redraw forced.
        mViewModel.challengeLeaveSuccess.onEach {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                "api_request",
                AppAnalyticsScreenDw.LEAVE_CHALLENGE_SUCCESS,
                ChallengeIdValue(it)
            )
            mViewModel.getLeftChallengeDetails(it)
            forceUpdateRecyclerViews = true
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    private fun observeOnLoading() {
        if (!::mViewModel.isInitialized) return

        // Join loading drives both the join button spinner and the page spinner. Fetch loading
        // drives only the page spinner, and leave loading only the leave button spinner.
        mViewModel.challengeJoinLoading.onEach {
            joinButtonHelper?.setLoading(it)
            setPageLoading(it)
        }.launchFlowInLifecycle(viewLifecycleOwner)

        mViewModel.challengeLeaveLoading.onEach {
            leaveButtonHelper?.setLoading(it)
        }.launchFlowInLifecycle(viewLifecycleOwner)

        mViewModel.challengeFetchLoading.onEach {
            setPageLoading(it)
        }.launchFlowInLifecycle(viewLifecycleOwner)
    }

    /**
     * The spinner is shown before the view-model check. Without a view model the screen therefore
     * stays on the spinner.
     */
    private fun observeOnSelectedChallenge() {
        // hide until we know what we should show, let the spinner spin
        _viewBinding?.apply {
            loading.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
        }

        if (!::mViewModel.isInitialized) return

        // filterNotNull skips cleared selections. Each real challenge redraws the screen and logs
        // a screen appear, which now has a challenge id to attach.
        mViewModel.getSelectedChallengeFlow()
            .filterNotNull()
            .onEach {
                initUIState(it)
                logScreenAppear()
            }
            .launchFlowInLifecycle(viewLifecycleOwner)
    }

    /**
     * Starts every observer in one pass from onViewCreated. Each returns early if the view model
     * is not set.
     */
    private fun observeOnUIState() {
        observeOnLoading()
        observeOnSelectedChallenge()
        observeOnJoinSuccessPopup()
        observeOnJoinChallengeFailure()
        observeOnLeaveChallengeAckDialog()
        observeOnLeaveChallengeFailure()
        observeOnLeaveChallengeSuccess()
        observeOnChallengeDetailsUpdateStatus()
    }

    /**
     * A joinable challenge shows an enabled join button and hides the joined label (INVISIBLE).
     * Every other status hides the join button and shows a bold joined label.
     */
    private fun setJoinStatusUI(challenge: Challenge) {
        when (challenge.status) {
            ChallengeStatus.ACTIVE_JOINABLE -> {
                joinButtonHelper?.apply {
                    visibility = View.VISIBLE
                    // The label is filled only while it is empty, so a text already in the helper
                    // is kept across redraws.
                    if (text.text.isNullOrEmpty()) {
                        text.text = ChallengeUtils.getMarketingMaterialString(
                            marketingMaterialKey = "CHALLENGE_DETAIL_JOIN_BUTTON_TEXT",
                            getString(R.string.join_this_challenge),
                            mActivity
                        )
                    }
                    isEnabled = true
                    // The listener is replaced on every redraw, so a tap always uses the latest
                    // emitted challenge.
                    setOnClickListener { view ->
                        onJoinButtonClicked(this@ActiveChallengeFragment, challenge, view)
                    }
                }

                _viewBinding?.joinedStatusText?.visibility = View.INVISIBLE
            }

            else -> {
                joinButtonHelper?.visibility = View.GONE

                _viewBinding?.joinedStatusText?.apply {
                    visibility = View.VISIBLE
                    text = ChallengeUtils.getMarketingMaterialString(
                        marketingMaterialKey = "CHALLENGE_DETAIL_JOINED_STATUS_TEXT",
                        getString(R.string.you_joined_this_challenge),
                        mActivity
                    )
                    setTypeface(Typeface.DEFAULT_BOLD)
                }
            }
        }
    }

    private fun setPageLoading(boolean: Boolean) {
        _viewBinding?.loading?.visibility = visibleState(boolean)
    }

    private fun setupLeaveButton(challenge: Challenge) {
        // The leave button is shown only for ACTIVE_JOINED challenges that are not completed.
        // Every other case hides it and returns.
        if (challenge.status != ChallengeStatus.ACTIVE_JOINED ||
            ChallengeUtils.isChallengeCompleted(challenge)
        ) {
            leaveButtonHelper?.visibility = View.GONE
            return
        }

        leaveButtonHelper?.apply {
            visibility = View.VISIBLE
            if (text.text.isNullOrEmpty()) {
                text.text = ChallengeUtils.getMarketingMaterialString(
                    marketingMaterialKey = "CHALLENGE_DETAIL_LEAVE_BUTTON_TEXT",
                    getString(R.string.leave_challenge),
                    context
                )
            }
            isEnabled = true
            setOnClickListener { view ->
                onLeaveButtonClicked(this@ActiveChallengeFragment, challenge, view)
            }
        }
    }

    /**
     * Returns early when getInfoView gives null, which leaves infoContainer untouched. Otherwise
     * the container is emptied first, so it holds just this one view.
     */
    private fun updateInfoView() {
        val infoView = getInfoView() ?: return

        _viewBinding?.infoContainer?.apply {
            removeAllViews()
            addView(infoView)
        }
    }

    /**
     * Hook for subclasses; the base fragment shows no info view.
     */
    open fun getInfoView(): View? = null

    /**
     * Logs "screen_appear" or "screen_disappear" with the selected challenge's id. With no view
     * model it returns silently. With no selected challenge yet it only writes a warning, so early
     * calls log no event.
     */
    override fun logAnalyticsForScreen(screenToLog: AppAnalyticsScreen, showScreen: Boolean) {
        if (!::mViewModel.isInitialized) return

        val challenge = mViewModel.selectedChallenge
        if (challenge != null) {
            analyticsLogger.logCustomEvent(
                screenAnalyticsName,
                if (showScreen) "screen_appear" else "screen_disappear",
                screenAnalyticsName,
                ChallengeIdValue(challenge.id)
            )
        } else {
            CLog.w(TAG, "Attempt to call logAnalyticsForScreen when data is not available")
        }
    }

    // Fragment lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here instead of through mLayoutResId. The !! on the next lines reads the value
        // that was just assigned.
        _viewBinding = FragmentChallengeActiveBinding.inflate(inflater, container, false)
        mActivity.setDisplayHomeAsUpEnabled(true)
        return _viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model lives as long as this fragment instance does.
        mViewModel = ViewModelProvider(this)[ActiveChallengeViewModel::class.java]

        // Each helper is built from the button, text and progress view ids inside the inflated
        // view.
        joinButtonHelper = StandardButtonHelper(
            view,
            R.id.join_or_create_group_button,
            R.id.standard_button_text,
            R.id.standard_button_progress
        )
        leaveButtonHelper = StandardButtonHelper(
            view,
            R.id.btn_quit_challenge_shadow,
            R.id.btn_quit_challenge_text,
            R.id.btn_quit_challenge_progress
        )

        // The info view is placed before the observers start, and it does not depend on the
        // challenge.
        updateInfoView()
        observeOnUIState()
    }

    companion object {
        const val TAG = "ActiveChallengeFragment"

        @JvmStatic
        fun newInstance(): ActiveChallengeFragment {
            return ActiveChallengeFragment()
        }

        /**
         * A tap logs the event and asks the view model to join. It sets the force flag even when
         * the view model is missing. The view parameter is unused.
         */
        private fun onJoinButtonClicked(
            fragment: ActiveChallengeFragment,
            challenge: Challenge,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.analyticsLogger.logCustomEvent(
                fragment.screenAnalyticsName,
                "button_tap",
                AppAnalyticsScreenDw.JOIN_CHALLENGE,
                ChallengeIdValue(challenge.id)
            )
            if (fragment::mViewModel.isInitialized) {
                fragment.mViewModel.joinChallenge(challenge.id)
            }
            fragment.forceUpdateRecyclerViews = true
        }

        /**
         * A tap does not leave yet. It asks the view model to emit the id that opens the
         * confirmation dialog in observeOnLeaveChallengeAckDialog.
         */
        private fun onLeaveButtonClicked(
            fragment: ActiveChallengeFragment,
            challenge: Challenge,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.analyticsLogger.logCustomEvent(
                fragment.screenAnalyticsName,
                "button_tap",
                AppAnalyticsScreenDw.LEAVE_CHALLENGE,
                ChallengeIdValue(challenge.id)
            )
            if (fragment::mViewModel.isInitialized) {
                fragment.mViewModel.showLeaveChallengeAckDialog(challenge.id)
            }
        }
    }
}
