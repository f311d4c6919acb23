/*
 * Shows one family member's streaks, or a notice when none of them has trips. onCreate reads the
 * member position from the arguments, and onResume attaches the collectors once per view.
 * observeFamilyStreaks asks the view model to fetch that member's profile and renders each profile
 * it emits. A separate state flow drives the progress bar and error toasts. The observersStarted
 * flag, set in onResume and cleared in onDestroyView, keeps collectors from stacking on one view
 * while still re-attaching them to a recreated view.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyStreaksBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils
import com.talvario.drivewell.features.streaks.ui.details.StreaksRecyclerAdapter
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FSMemberStreaksFragment : Hilt_FSMemberStreaksFragment() {

    companion object {
        const val TAG = "FSMemberStreaksFragment"

        @JvmStatic
        fun newInstance(): FSMemberStreaksFragment {
            val fragment = FSMemberStreaksFragment()
            CLog.v(TAG, "FSMemberStreaksFragment newInstance")
            return fragment
        }
    }

    /**
     * Null only when the fragment has no arguments. Bundle.getInt returns 0 for a missing key, so
     * arguments without MEMBER_POSITION select member 0.
     */
    var mPosition: Int? = null
    private val familyViewModel by viewModels<FSDetailedViewModel>()
    private var _binding: FragmentFamilyStreaksBinding? = null
    private var observersStarted = false
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentFamilyStreaksBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_streaks
        arguments?.let {
            mPosition = it.getInt("MEMBER_POSITION")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collectors die with the old view's lifecycle. Clearing the flag lets the next onResume
        // attach them to the new view; otherwise a view restored from the back stack would get no
        // updates.
        observersStarted = false
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // With no position there is no member to show, so the fragment hands off to the details
        // screen instead of observing.
        if (mPosition != null) {
            if (!observersStarted) {
                observersStarted = true
                observer()
            }
        } else {
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            binding.loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * Init needs no UI change. Errors surface as a long toast and leave the current list or notice
     * as it is.
     */
    private fun handleState(state: FamilySharingUiState) {
        if (state is FamilySharingUiState.IsLoading) {
            handleLoading(state.isLoading)
        } else if (state is FamilySharingUiState.Init) {
        } else if (state is FamilySharingUiState.Error) {
            showToast(requireActivity(), state.message)
        }
    }

    private fun observeFamilyStreaks() {
        // The fetch runs each time observers start, so once per created view rather than on every
        // resume.
        mPosition?.let { position ->
            familyViewModel.getFamilySharingStreaks(position)
        }
        // Collection pauses below STARTED and runs in the view's lifecycle scope, so it ends with
        // the view and does not touch the cleared binding.
        familyViewModel.mMemberProfileDetails
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                onStreaksFetched(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeState() {
        familyViewModel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                handleState(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observer() {
        observeState()
        observeFamilyStreaks()
    }

    private fun onStreaksFetched(familyMemberProfiles: MemberProfile?) {
        // A null profile or null streaks leaves the current views unchanged.
        familyMemberProfiles?.streaks?.let { memberStreaks ->
            val streaks: List<Streaks.Streak> =
                familyViewModel.convertLegacyStreakFormat(memberStreaks)
            val configuredStreaks = ConfigUtils.getConfiguredStreaks(mActivity)
            // The member's streaks are reduced to those in the app configuration, in the
            // configured order, before the empty check.
            val filteredStreaks: ArrayList<Streaks.Streak> =
                StreaksUtils.INSTANCE.filterAndOrderStreaks(
                    configuredStreaks!!,
                    streaks
                )

            // Show the notice when no streak has a best run with any trips
            val showNoDataNotice = filteredStreaks.none { it.best.tripCount > 0 }
            val displayName =
                FamilyUtils.getFamilyMemberNameForDisplay(familyMemberProfiles)
            // For example, two streaks whose best runs have tripCount 0 show the notice, while one
            // streak with tripCount 3 shows the list.
            if (showNoDataNotice) {
                binding.frmNoDataNoticeContainer.visibility = View.VISIBLE
                // Under the isCRE flag the notice names the member; otherwise a generic text
                // without the name is used.
                binding.txtNoDataNotice.text =
                    if (mActivity.resources.getBoolean(R.bool.isCRE))
                        mActivity.resources.getString(R.string.no_family_streaks_home_notice, displayName)
                    else
                        mActivity.resources.getString(R.string.no_family_streaks_home_notice_non_cre)
                binding.streaksList.visibility = View.GONE
            } else {
                // A new adapter and layout manager are built on every emission, so each update
                // replaces the list wholesale.
                val adapter = StreaksRecyclerAdapter(
                    filteredStreaks,
                    mActivity,
                    false,
                    mActivity.isMilesPreferred()
                )
                val layoutManager = LinearLayoutManager(
                    mActivity.applicationContext, LinearLayoutManager
                        .VERTICAL, false
                )
                with(binding.streaksList) {
                    setLayoutManager(layoutManager)
                    setAdapter(adapter)
                }
                // Both views are switched explicitly because an earlier emission may have left the
                // other one visible.
                binding.frmNoDataNoticeContainer.visibility = View.GONE
                binding.streaksList.visibility = View.VISIBLE
            }
        }
    }

    private fun showToast(context: Context, message: String) {
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(context, message, duration)
        toast.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, since the fragment manager
        // adds the returned root itself.
        _binding = FragmentFamilyStreaksBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }
}
