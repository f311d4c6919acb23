/*
 * Shows one family member's score trends as a list of charts. On resume it either returns to the
 * family sharing details screen or starts two collectors bound to the view lifecycle: one turns UI
 * state into a loading spinner or error toast, the other receives member profile details after a
 * trends request is issued. Each profile emission goes through onTrendsFetched, which picks
 * cumulative or current histories, sorts them, may drop histories with no score after the member's
 * effective date, then toggles the no-data notice and rebuilds the adapter. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyTrendsBinding
import com.talvario.drivewell.types.DateScore
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TrendsUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FSMemberTrendsFragment : Hilt_FSMemberTrendsFragment() {

    /**
     * Scoped to this fragment; its mState and mMemberProfileDetails flows are what the two
     * collectors read.
     */
    private val familyviewmodel: FSDetailedViewModel by viewModels()
    private var mAdapter: FSMemberTrendsAdapter? = null
    private var _binding: FragmentFamilyTrendsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Index of the member passed to the view model; it stays null when the fragment has no
     * arguments.
     */
    var mPosition: Int? = null
    /**
     * Kept so each observe call can cancel the previous collector, because onResume runs again on
     * every return to the screen.
     */
    private var mStateJob: Job? = null
    private var mTrendsJob: Job? = null

    companion object {
        const val TAG = "FSMemberTrendsFragment"

        @JvmStatic
        fun newInstance(): FSMemberTrendsFragment {
            val fragment = FSMemberTrendsFragment()
            CLog.v(TAG, "$TAG newInstance")
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_trends
        // getInt yields 0 if the bundle exists but lacks the key, so mPosition is non-null
        // whenever arguments are set.
        arguments?.let { mPosition = it.getInt("MEMBER_POSITION") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        //If no family member is added, remove the Trends and move back to the Family Sharing screen.
        if (mPosition == null || FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
            mActivity.showFragment("FamilySharingDetailsFragment")
        } else {
            observer()
        }
    }

    /**
     * The 91-day flag wins over cumulative mode: flag off and cumulative on gives -1, both off
     * gives 14.
     */
    private fun getFilterDays(showCumulativeMetrics: Boolean): Int =
        if (TrendsUtils.show91DaysTrends(mActivity)) 91
        else if (showCumulativeMetrics) -1
        else 14

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFamilyTrendsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            binding.loadingProgressBar.visibility = View.GONE
        }

    }

    private fun observeFamilyScoreHistory() {
        // The request period is chosen from ConfigUtils, while onTrendsFetched and getFilterDays
        // read showCumulativeMetrics from FamilySharingRepo's config instead.
        if (ConfigUtils.isCumulativeScoreSwitchEnabled(mActivity)) {
            //CMT Score Trends
            familyviewmodel.getFamilySharingTrends(
                mPosition!!,
                "?page_size=P1Y&max_age=P1Y"
            )
        } else {
            //CMT Score Trends
            if (TrendsUtils.show91DaysTrends(mActivity)) {
                familyviewmodel.getFamilySharingTrends(
                    mPosition!!,
                    "?page_size=P91D&max_age=P91D"
                )
            } else {
                familyviewmodel.getFamilySharingTrends(
                    mPosition!!,
                    "?page_size=P14D&max_age=P14D"
                )
            }
        }


        // Cancelling first prevents a second onResume from stacking a duplicate collector that
        // would rebuild the adapter twice per emission.
        mTrendsJob?.cancel()
        // Collection pauses below STARTED and ends with the view lifecycle scope, so
        // onTrendsFetched never runs without a binding.
        mTrendsJob = familyviewmodel.mMemberProfileDetails
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                onTrendsFetched(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun handleState(state: FamilySharingUiState) {
        when (state) {
            is FamilySharingUiState.Error -> {
                // Shown with the hosting activity as context, so it still appears as the
                // fragment's view changes.
                showToast(requireActivity(), state.message)
            }

            is FamilySharingUiState.Init -> {

                // Do nothing on Init
            }

            is FamilySharingUiState.IsLoading -> {
                // The same state carries both true and false, so the spinner is hidden only when a
                // later IsLoading(false) arrives.
                handleLoading(state.isLoading)
            }
        }
    }

    private fun observeState() {
        mStateJob?.cancel()
        mStateJob = familyviewmodel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                handleState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer() {
        // The state collector starts before observeFamilyScoreHistory issues the trends request.
        observeState()
        observeFamilyScoreHistory()
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    /**
     * Trends Data fetch from API
     */
    private fun onTrendsFetched(familyShareDetailsResponse: MemberProfile?) {
        //CMT score trends(Cumulative or Current)
        val mShowCumulativeScore =
            FamilySharingRepo.mFSConfig.value?.showCumulativeMetrics

        // Null when the response or its scoreHistory is null; that case becomes an empty list
        // below and shows the no-data notice.
        val data =
            familyShareDetailsResponse?.scoreHistory?.let {
                if (mShowCumulativeScore == true) it.cumulativeScoreHistory else it.scoreHistory
            }

        // Sort the scoreHistory in the configured trends order
        var scoreHistory: List<ScoreHistory> =
            FamilyUtils.sortScoreHistories(
                data ?: ArrayList(),
                ConfigUtils.getTrendsOrder(mActivity, true)
            )

        //Effective date case
        val mIsEffectiveDate: Boolean = ConfigUtils.shouldFilterDataBasedOnEffectiveDate(
            mActivity
        )

        //If effective date case
        if (mIsEffectiveDate) {
            val mEffectiveDate = familyShareDetailsResponse?.appUsersObj?.effectiveDate
            if (!mEffectiveDate.isNullOrEmpty()) {
                // The pattern expects a literal trailing Z and is read as UTC; a string in another
                // shape makes parse throw ParseException.
                val sdFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                sdFormat.timeZone = TimeZone.getTimeZone("UTC")

                val effectiveDateMS = sdFormat.parse(mEffectiveDate)
                val currentDate = Date()

                // Filtering applies only once the effective date has passed; before that every
                // sorted history is kept.
                if (currentDate.time >= effectiveDateMS!!.time) {
                    //calculation
                    val modifiedList =
                        ArrayList<ScoreHistory>()
                    // A history is kept when at least one of its points is strictly later than the
                    // effective date. For example, points on days 1 and 5 with an effective day of
                    // 3 are kept, while points only on days 1 and 3 are dropped. A history with no
                    // points is always dropped.
                    for (scoreHistoryValue: ScoreHistory in scoreHistory) {
                        val datesList = scoreHistoryValue.data
                        if (datesList.isNotEmpty()) {
                            val iterator: Iterator<DateScore> = datesList.iterator()
                            while (iterator.hasNext()) {
                                val value: DateScore = iterator.next()
                                if (value.date.time > effectiveDateMS.time) { //valid Score
                                    modifiedList.add(scoreHistoryValue)
                                    // One later point is enough, so the scan stops there and the
                                    // history is never added twice.
                                    break
                                }
                            }
                        }
                    }
                    scoreHistory = modifiedList
                }
            }
        }
        //end effective date case

        //Display None Data Available text
        if (scoreHistory.isEmpty()) {

            binding.frmNoDataNoticeContainer.visibility = View.VISIBLE
            // Null when the response is null, in which case the formatted notice receives a null
            // argument.
            val memberName: String? =
                familyShareDetailsResponse?.let { FamilyUtils.getFamilyMemberNameForDisplay(it) }
            binding.txtNoDataNotice.text =
                if (mActivity.resources.getBoolean(R.bool.pros_analytics)) {
                    mActivity.resources.getString(
                        R.string.family_member_scorehistory_no_datanotice,
                        memberName
                    )
                } else {
                    mActivity.resources.getString(
                        R.string.scorehistory_no_datanotice
                    )
                }

            binding.trendsList.visibility = View.GONE
        } else {
            binding.frmNoDataNoticeContainer.visibility = View.GONE
            binding.trendsList.visibility = View.VISIBLE
        }
        // Rebuilt on every emission, even for an empty list, so the list never keeps charts from
        // an earlier profile. The last argument passes getFilterDays' 91, -1 or 14 as the day
        // window.
        mAdapter =
            FSMemberTrendsAdapter(
                binding.root.context,
                R.layout.item_trends_chart,
                scoreHistory,
                false,
                mShowCumulativeScore == true,
                getFilterDays(mShowCumulativeScore == true)
            )
        binding.trendsList.adapter = mAdapter
    }

}
