/*
 * Lets the user type an invitation code and join a family group with it. A text watcher keeps the
 * join button enabled only while the trimmed code is non-empty and `mJoinPossibleP` is still true.
 * A click disables the button, collects the view model's `joinGroup` flow in the view's lifecycle
 * scope, and turns each `FamilyDecisionResult` into navigation, a toast or a button state.
 * `binding` is valid only between `onCreateView` and `onDestroyView`, so `configureUI` must run
 * after inflation. Screen visibility is logged to analytics on resume and pause.
 */
package com.talvario.drivewell.features.familysharing.ui.join

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentJoinByCodeBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FamilyJoinByCodeFragment : Hilt_FamilyJoinByCodeFragment() {
    /**
     * Scoped to this fragment; it supplies the `joinGroup` flow and the `errorResponse` string
     * that is read after an ERROR result.
     */
    private val viewModel: FamilyJoinViewModel by viewModels()
    /**
     * Null before `onCreateView` and after `onDestroyView`; the `binding` getter throws
     * `NullPointerException` outside that window.
     */
    private var _binding: FragmentJoinByCodeBinding? = null
    private val analyticsScreen: AppAnalyticsScreen =
        AppAnalyticsScreenDw.FAMILY_JOIN_BY_CODE
    private val binding: FragmentJoinByCodeBinding
        get() = _binding!!

    companion object {
        const val TAG = "FamilyJoinByCodeFragment"

        @JvmStatic
        fun newInstance(): FamilyJoinByCodeFragment {
            return FamilyJoinByCodeFragment()
        }
    }

    /**
     * Set to false once ALREADY_JOINED arrives, so later edits in the code field can no longer
     * re-enable the button.
     */
    var mJoinPossibleP = true

    init {
        mLayoutResId = R.layout.fragment_join_by_code
        mTitleResId =
            R.string.drivewell_family_join_group_button
    }



    private fun acknowledgeToast(resId: Int) {
        acknowledgeToast(getString(resId))
    }

    /**
     * Both overloads funnel into `mActivity.toast` with this fragment's TAG.
     */
    private fun acknowledgeToast(str: String) {
        mActivity.toast(
            TAG,
            str,
            0
        )
    }

    fun errorAcknowledgeToast(resId: Int) {
        acknowledgeToast(getString(resId))
    }

    /**
     * Logged with false here and with true in `onResume`, bracketing the time the screen is
     * visible.
     */
    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(analyticsScreen, true)
    }

    fun configureUI() {
        binding.editInvitationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Example: "   " trims to empty, so the button is disabled; "AB12" enables it only
                // while `mJoinPossibleP` is true.
                binding.butJoinGroup.isEnabled = mJoinPossibleP && charSequence != null && charSequence.toString().trim().isNotEmpty()
            }
        })
        // The watcher reacts only to later edits, so the initial empty field needs the button
        // disabled explicitly.
        binding.butJoinGroup.isEnabled = false
        binding.butJoinGroup.setOnClickListener {
            // Disabled at once so that repeated taps cannot start parallel join requests while one
            // is in flight.
            binding.butJoinGroup.isEnabled = false
            // The view lifecycle scope cancels collection when the view is destroyed, which keeps
            // `binding` accesses inside its valid window.
            viewLifecycleOwner.lifecycleScope.launch {
                // The raw text is sent untrimmed, although enabling checks the trimmed text. Any
                // exception from the flow shows the invalid-invitation toast, logs the error and
                // re-enables the button for a retry.
                viewModel.joinGroup(binding.editInvitationCode.text.toString())
                        .catch { e ->
                            errorAcknowledgeToast(R.string.drivewell_family_invalid_invitation)
                            CLog.e(
                                TAG,
                                "Failed to join group",
                                e
                            )
                            binding.butJoinGroup.isEnabled = true
                        }
                        .collect {
                            // Re-enabled for every emitted result; the ALREADY_JOINED branch then
                            // disables it again.
                            binding.butJoinGroup.isEnabled = true
                            when (it) {
                                FamilyDecisionResult.JOINED -> {
                                    // Pops back to the "TabFragment" entry and then opens the
                                    // details screen.
                                    mActivity.popBackStackUntil(
                                        "TabFragment",
                                        false
                                    )
                                    mActivity.showFragment("FamilySharingDetailsFragment")
                                }
                                FamilyDecisionResult.ALREADY_JOINED -> {
                                    acknowledgeToast(
                                        R.string.drivewell_family_join_join_alreadyjoined
                                    )
                                    mJoinPossibleP = false
                                    binding.butJoinGroup.isEnabled = false
                                }
                                FamilyDecisionResult.ERROR -> {
                                    // Known server codes map to localized messages, and
                                    // VALIDATION_ERROR shares the invalid-code message.
                                    when (viewModel.errorResponse) {
                                        "INVALID_INVITATION_CODE" -> {
                                            acknowledgeToast(getString(R.string.drivewell_family_invitation_invalid))
                                        }
                                        "INVITATION_CODE_EXPIRED" -> {
                                            acknowledgeToast(getString(R.string.drivewell_family_invitation_expired))
                                        }
                                        "DUPLICATE_INVITATION" -> {
                                            acknowledgeToast(getString(R.string.drivewell_family_invitation_alrady_joined))
                                        }
                                        "INVITATION_CODE_LIMIT_EXCEEDED" -> {
                                            acknowledgeToast(getString(R.string.drivewell_family_invitation_exceed_joiner_count))
                                        }
                                        "VALIDATION_ERROR" -> {
                                            acknowledgeToast(getString(R.string.drivewell_family_invitation_invalid))
                                        }
                                        else -> {
                                            // Unknown codes are shown raw; for example, an
                                            // `errorResponse` of "X" shows "unable to join X".
                                            acknowledgeToast(
                                                "unable to join ${viewModel.errorResponse}"
                                            )
                                        }
                                    }
                                }
                                FamilyDecisionResult.SHOW_JOIN -> {
                                    binding.butJoinGroup.isEnabled = true
                                }
                                else -> {}
                            }
                        }
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding = FragmentJoinByCodeBinding.inflate(layoutInflater, viewGroup, false)
        // Runs only after `_binding` is assigned, because `configureUI` reads `binding`.
        configureUI()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
