/*
 * Runs one dashboard card for family sharing. On resume it disables the card, asks the
 * activity-scoped view model to fetch details, and collects two flows tied to the dashboard's view
 * lifecycle. Member-profile emissions decide the card body: an empty list shows the create prompt
 * (or hides the card when the stored preference says so), and a non-empty list shows a strip of
 * member icons. State emissions toggle the progress bar or show an error toast. Each collector's
 * Job is cancelled before it is relaunched, so repeated resumes never stack collectors, and each
 * body swap clears the content frame before inflating.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.CreateFamilyCardContentBinding
import com.talvario.drivewell.databinding.DashCardFamilySharingBinding
import com.talvario.drivewell.databinding.ViewFamilyCardContentBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FamilySharingCardFragment : DashboardCardManager(R.layout.dash_card_family_sharing) {

    private var _viewBinding: DashCardFamilySharingBinding? = null
    private var _viewSubBinding: CreateFamilyCardContentBinding? = null
    private var _viewFamilyViewBinding: ViewFamilyCardContentBinding? = null
    /**
     * Held so each observer can cancel its previous collection before starting a new one.
     */
    private var stateJob: Job? = null
    private var familyInfoJob: Job? = null
    private var userPrefJob: Job? = null
    /**
     * These accessors throw if read before their binding exists: viewBinding is set in createView,
     * and the two sub-bindings exist only after their layout has been inflated into the content
     * frame.
     */
    private val viewBinding get() = _viewBinding!!
    private val viewSubBinding get() = _viewSubBinding!!
    private val viewFamilyViewBinding get() = _viewFamilyViewBinding!!

    /**
     * Assigned in createView, so it must run before onDashboardResumed reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var familyviewmodel: FamilySharingDashboardViewModel

    override fun createView(): View {
        super.createView()
        _viewBinding = DashCardFamilySharingBinding.inflate(mInflater, mParentlayout, false)
        mCardView = viewBinding.root
        // Scoped to the activity, so the same instance outlives this card and is shared with any
        // other component of that activity asking for this class.
        familyviewmodel = ViewModelProvider(mActivity, mActivity.defaultViewModelProviderFactory).get(
            FamilySharingDashboardViewModel::class.java)
        if (FamilySharingRepo.mFSConfig.value == null) {

            // Loaded only while the shared config is still null, so later card instances reuse the
            // first loaded value.
            FamilySharingRepo.mFSConfig.value = FamilyUtils.loadFamilySharingConfig(mActivity)
        }
        return mCardView
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // The card stays disabled until handleFamilyInfo receives member data that passes the size
        // constraints.
        setEnable(false)
        familyviewmodel.fetchFamilySharingDetails()
        observe()
    }

    private fun observe() {
        observeState()
        observeFamilyInfo()
    }

    private fun setFamilyCardBasedOnUserPref() {
        userPrefJob?.cancel()
        // flowWithLifecycle stops collecting below STARTED and restarts at STARTED, and the Job
        // dies with the dashboard's view scope when its view is destroyed.
        userPrefJob = familyviewmodel.readUserData()
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::setFamilyDecisionCardContent)
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A true value hides the card; a false value shows the create prompt. onDismissFamilyCard
     * saves true, so after a dismissal later emissions keep the card hidden.
     */
    private fun setFamilyDecisionCardContent(mIsLater : Boolean) {
        if(!mIsLater) {
            viewBinding.txtFamilyCardTitle.visibility = View.GONE
            viewBinding.loadingProgressBar.visibility = View.GONE
            // Worked out before inflating so the new binding's cancel button can be set right
            // away.
            val btnCloseFCard = if (familyviewmodel.isShowCloseBtn(mActivity)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding.frmFamilyCardContent.apply {
                removeAllViews()
                val inflater: LayoutInflater = mActivity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                // Inflated with attachToRoot true, so the layout is added straight into the frame
                // that was just emptied.
                _viewSubBinding =
                    CreateFamilyCardContentBinding.inflate(inflater, this, true)

                viewSubBinding.imgButCancel.visibility = btnCloseFCard

                viewSubBinding.butFamilyMore.setOnClickListener {
                    mActivity.analyticsLogger.logCustomEvent(
                        AppAnalyticsScreenDefault.OVERVIEW,
                        "button_tap",
                        AppAnalyticsScreenDw.FAMILY_CARD,
                        null
                    )

                    mActivity.showFragment("FamilyDecisionFragment")
                }

                // The card is hidden and the choice persisted before the event is logged.
                viewSubBinding.imgButCancel.setOnClickListener {
                    onDismissFamilyCard()
                    mActivity.analyticsLogger.logCustomEvent(
                        AppAnalyticsScreenDefault.OVERVIEW,
                        "button_tap",
                        AppAnalyticsScreenDw.FAMILY_CARD_DISMISS,
                        null
                    )
                }
            }
        } else {
            hide(true)
        }
    }
    private fun observeFamilyInfo() {
        familyInfoJob?.cancel()
        familyInfoJob = familyviewmodel.getMMemberProfileInfo()
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleFamilyInfo)
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }


    /**
     * The size is recorded before the constraint checks. For example, with constraints enabled and
     * not satisfied, the card stays disabled and the method returns without changing content or
     * checking invitations. With constraints disabled, it always enables the card.
     */
    private fun handleFamilyInfo(familyinfo: List<MemberProfile>) {
        FamilyUtils.setFamilyMemberSize(familyinfo.size)
        if (FamilyUtils.areFamilySizeConstraintsEnabled(mActivity)) {
            if (!FamilyUtils.isFamilySizeConstraintSatisfied(mActivity)) {
                setEnable(false)
                return
            }
        }
        setEnable(true)
        // An empty member list means no family exists yet, so the body comes from the stored user
        // preference instead of the member strip.
        if(familyinfo.isEmpty()) {
            setFamilyCardBasedOnUserPref()
        } else {
            setFamilyViewCardContent(familyinfo)
        }
        // Runs on every member-info emission that gets past the constraints, so the invitation
        // dialog is requested again each time while an invite is still pending.
        checkInvitation()
    }

    private fun observeState() {
        stateJob?.cancel()
        stateJob = familyviewmodel.getMState()
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleState)
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }


    private fun handleState(uiState: FamilySharingUiState) {
        when (uiState) {
            is FamilySharingUiState.IsLoading -> handleLoading(uiState.isLoading)
            is FamilySharingUiState.Init -> {}
            is FamilySharingUiState.Error -> showToast(mDashboard.requireActivity(), uiState.message)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) viewBinding.loadingProgressBar.visibility =
            View.VISIBLE else viewBinding.loadingProgressBar.visibility = View.GONE
    }

    /**
     * The title, arrow and progress bar are set on the outer binding, and the member strip goes
     * into the cleared content frame.
     */
    private fun setFamilyViewCardContent(familyInfo: List<MemberProfile>) {
        val btnFDCard =
            if (familyviewmodel.isShowFamilyDetailsBtn(mActivity)) View.VISIBLE else View.GONE
        viewBinding.txtFamilyCardTitle.apply {
            text = mDashboard.getString(R.string.family_sharing_family)
            typeface = Typeface.DEFAULT_BOLD
            visibility = View.VISIBLE
        }

        viewBinding.navigateArrow.visibility = View.VISIBLE

        viewBinding.loadingProgressBar.visibility = View.GONE
        viewBinding.frmFamilyCardContent.apply {
            removeAllViews()
            val inflater: LayoutInflater =
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            _viewFamilyViewBinding = ViewFamilyCardContentBinding.inflate(inflater, this, true)
            val adapter = FamilySharingCardAdapter(familyInfo, mActivity)
            adapter.notifyDataSetChanged()
            // A single row with wrap-content height lays the member icons out in one horizontal
            // line.
            viewFamilyViewBinding.hrzgFamilyIcons.setAdapter(adapter)
            viewFamilyViewBinding.hrzgFamilyIcons.setNumRows(1)
            viewFamilyViewBinding.hrzgFamilyIcons.setRowHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
            // Tap handlers are attached only when the details button is allowed. Both the overlay
            // above the icons and the whole card open the details screen.
            if (btnFDCard == View.VISIBLE) {
                viewFamilyViewBinding.hrzgFamilyIconsTransparentView.setOnClickListener {
                    onViewFamily()
                }
                viewBinding.dashCardFamilyParentLayout.setOnClickListener {
                    onViewFamily()
                }
            }
        }

    }

    // Opens the invitation dialog when any group invite is still pending.
    private fun checkInvitation() {
        // Gathers every group whose membership is INVITE_PENDING. Only whether the list is empty
        // matters afterwards.
        val postProcessedTripWithEvents =  mutableListOf<UserGroups.UserGroup>()
        // Nothing happens when the cached groups or their results are null or empty.
        FamilySharingRepo.mUserGroupsObj.value?.results?.let {
            if (it.isNotEmpty()) {
                for (response in it) {
                    val membershipStatus = response.membershipStatus
                    if(membershipStatus == MembershipStatus.INVITE_PENDING) {
                        postProcessedTripWithEvents.add(response)
                    }
                }

                if (postProcessedTripWithEvents.isNotEmpty()) {
                    // Shown once per call no matter how many invites are pending.
                    mActivity.showFragment("FSInvitationDialogFragment")
                }
            }
        }
    }

    private fun onDismissFamilyCard() {
        // Hiding and saving true together keep the card hidden now and on later preference
        // emissions.
        hide(true)
        familyviewmodel.saveUserData(true)
    }


    private fun onViewFamily() {
        mActivity.analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            "button_tap",
            AppAnalyticsScreenDw.FAMILY_CARD,
            null
        )
        // Logged under the same analytics constant as the "more" button on the create prompt.
        mActivity.showFragment("FamilySharingDetailsFragment")
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Log tag used by newInstance.
         */
        const val TAG = "FamilySharingCardFragment"

        @JvmStatic
        fun newInstance(): FamilySharingCardFragment {
            val fragment = FamilySharingCardFragment()
            CLog.v(TAG, "FamilySharingCardFragment newInstance")
            return fragment
        }
    }
}
