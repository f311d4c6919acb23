/*
 * Shows the first family-sharing screen, where the user either creates a family or joins one. Each
 * button click logs an analytics event, then collects a flow from FamilyDecisionViewModel, and
 * updateWithResult turns each emitted result into navigation or a dialog. Separately, the view
 * model's state flow is observed while the view is at least STARTED, to toggle the progress bar
 * and show error toasts. The view binding is usable only between onCreateView and onDestroyView.
 * Analytics screen visibility is logged on every resume and pause.
 */
package com.talvario.drivewell.features.familysharing.ui.create

import android.app.AlertDialog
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
import com.talvario.drivewell.app.BaseToolbarFragment
import com.talvario.drivewell.databinding.FragmentFamilyDecisionBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.net.UnknownHostException

/**
 * fragment controlling the "create family" and "join" buttons that you see on your first view of
 * the family screen.
 */
@AndroidEntryPoint
class FamilyDecisionFragment: BaseToolbarFragment() {

    companion object {
        const val TAG : String = "FamilyDecisionFragment"

        @JvmStatic
        fun newInstance(): FamilyDecisionFragment {
            return FamilyDecisionFragment()
        }
    }

    /**
     * Backing field for the binding. It is set in onCreateView and cleared in onDestroyView, so
     * the destroyed view hierarchy is not kept alive.
     */
    private var _binding: FragmentFamilyDecisionBinding? = null

    /**
     * The !! makes any access outside the view's lifetime throw a NullPointerException, for
     * example from a late callback after onDestroyView.
     */
    private val binding get() = _binding!!
    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_CREATE_OR_JOIN

    /**
     * Passes the layout and toolbar title resources to the base class at construction, before any
     * lifecycle callback runs.
     */
    init {
        mLayoutResId = R.layout.fragment_family_decision
        mTitleResId = R.string.fs_title
    }

    /**
     * The view model is scoped to this fragment, so the same instance survives configuration
     * changes of the fragment.
     */
    internal val viewModel: FamilyDecisionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = FragmentFamilyDecisionBinding.inflate(inflater, container, false)
        // Must run after _binding is assigned, because configureUI and observeState both read
        // binding.
        configureUI()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun configureUI() {
        observeState()

        // get optional configuration
        val oemConfig = FamilySharingRepo.mFSConfig.value
        // A missing configuration or a null flag both count as false, so the buttons stay visible
        // by default.
        val disableGroupControls = oemConfig?.disableGroupControls ?: false

        //configure the main button on this screen
        binding.butCreateFamily.setOnClickListener {
            analyticsLogger.logEvent(
                analyticsScreen,
                AppAnalyticsScreenDw.FAMILY_CREATE_BUTTON_PRESSED
            )
            // Launched in the view lifecycle scope, so collection is cancelled if the view is
            // destroyed while the request is still running.
            viewLifecycleOwner.lifecycleScope.launch {
                // Errors from the create flow are caught here, shown in a dialog whose title
                // depends on the exception type, and logged. The failed create then emits nothing
                // to updateWithResult.
                viewModel.createGroup(mActivity)
                    .catch { throwable ->
                        errorAcknowledgeDialog(
                            throwable,
                            R.string.error,
                            R.string.ok
                        )
                        CLog.e(TAG, "Unable to create family", throwable)
                    }.collect { data ->
                        updateWithResult(data)
                    }
            }
        }
        binding.butJoinGroup.setOnClickListener {
            analyticsLogger.logEvent(
                analyticsScreen,
                AppAnalyticsScreenDw.FAMILY_JOIN_BUTTON_PRESSED
            )
            viewLifecycleOwner.lifecycleScope.launch {
                // Unlike create, a join failure is only logged and the user sees no dialog.
                viewModel.joinGroup()
                    .catch { throwable ->
                        // handle unlikely error
                        CLog.e(TAG, "Unable to join family", throwable)
                    }.collect { data ->
                        updateWithResult(data)
                    }
            }
        }

        //now override some things depending on the configuration
        if (disableGroupControls) {
            //do not permit creation or joining
            binding.butCreateFamily.visibility = View.GONE
            binding.butJoinGroup.visibility = View.GONE
        }
    }

    internal fun updateWithResult(result: FamilyDecisionResult) {
        // Only three results cause an action; any other value is ignored.
        when(result) {
            FamilyDecisionResult.SHOW_JOIN -> mActivity.showFragment("FamilyJoinByCodeFragment")
            FamilyDecisionResult.CREATED -> {
                // Calls popBackStack(false) before showing the details fragment, so those two
                // steps happen in that order.
                mActivity.popBackStack(false)
                mActivity.showFragment("FamilySharingDetailsFragment")
            }
            FamilyDecisionResult.ALREADY_JOINED -> {
                acknowledgeDialog(R.string.fs_AlertTitleError, R.string.fs_joined_family_member)
                // Both buttons are disabled because the user already belongs to a family. They
                // stay disabled until the view is recreated.
                binding.butCreateFamily.isEnabled = false
                binding.butJoinGroup.isEnabled = false
            }
            else -> {}
        }
    }

    private fun observeState() {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts
        // collection when the view returns to STARTED, so the latest state is reapplied.
        viewModel.mState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                handleState(state)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleState(state: FamilySharingUiState?) {
        // A null state, or any state not listed, falls through to the empty else branch.
        when(state) {
            is FamilySharingUiState.IsLoading -> handleLoading(state.isLoading)
            is FamilySharingUiState.Init -> {
                // could do some configuration of frag here
            }
            is FamilySharingUiState.Error -> showToast(requireActivity(), state.message)
            else -> {}
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingProgressBar.visibility = View.VISIBLE
        } else {
            binding.loadingProgressBar.visibility = View.GONE
        }
    }

    private fun acknowledgeDialog(titleResID: Int, messageResID: Int) {
        // Resolves the resource IDs to strings and always uses R.string.ok as the button label.
        acknowledgeDialog(getString(titleResID), getString(messageResID), getString(R.string.ok))
    }
    private fun acknowledgeDialog(title: String, message: String, acknowledge: String) {
        // Builds a dialog with a single button that only dismisses it; nothing happens on
        // acknowledge.
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(acknowledge) { d, _ -> d.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    internal fun errorAcknowledgeDialog(throwable: Throwable, messageResID: Int, buttonTitleResID: Int) {
        // For example, an UnknownHostException raised by createGroup gets the
        // fs_network_connection_failed title, while any other throwable gets fs_AlertTitleError.
        // The message is R.string.error in both cases.
        val titleResID = if (throwable is UnknownHostException) R.string.fs_network_connection_failed else R.string.fs_AlertTitleError
        acknowledgeDialog(getString(titleResID), getString(messageResID), getString(buttonTitleResID))
    }

    override fun onPause() {
        super.onPause()
        // Paired with the true call in onResume, so each visible period of the screen is logged as
        // enter and leave.
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(analyticsScreen, true)
    }
}
