/*
 * Shows the family invite-by-code screen. On start it collects an invite code from the view model,
 * and each code is shown, enables the share button and starts collecting the family group, whose
 * expiry date and remaining uses fill the instruction text. The share button sends a plain-text
 * invitation with ACTION_SEND, or opens FamilySharingDetailsFragment when no member profiles are
 * loaded. The binding exists only between onCreateView and onDestroyView, so configureUI must run
 * while the view exists.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentInviteMemberBinding
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.getColorHEXString
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
/**
 *
 * Fragment responsible for the invite new members screen UI.
 *
 */
class FamilyInviteNewMembersFragment: Hilt_FamilyInviteNewMembersFragment() {

    private val viewModel: FamilyInviteNewMembersViewModel by viewModels()
    /**
     * Assigned in configureUI and kept disabled until an invite code has been collected.
     */
    var mSendButton: Button? = null
    init {
        mLayoutResId = R.layout.fragment_invite_member
        mTitleResId = R.string.family_sharing_menu
    }

    private var _binding: FragmentInviteMemberBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here, because the fragment returns it from this method.
        _binding = FragmentInviteMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen requests the invite code again and
        // launches a new collection.
        configureUI()
    }

    /**
     * Method to configure inviteCode time validation and header expire message
     */
    private fun handleGroup(group: Groups.Group?) {
        // Fallback used when the group or its expiry date is null: the current time plus 168
        // hours.
        val calendar = Calendar.getInstance()
        // Default expiration is one week from now
        calendar.add(Calendar.HOUR_OF_DAY, 168)
        val invitationCodeExpirationDate = group?.invitationCodeExpirationDate?: calendar.time
        // A missing count becomes 0, which falls into the many-times branch below.
        val invitationCodeUsageCountLeft = group?.invitationCodeUsageCountLeft?.toInt() ?: 0
        // To format date if the user has selected ISO.
        val formattedExpirationDate =
            if (ConfigUtils.isISOFormatEnabled(mActivity.applicationContext, true))
                mActivity.getString(R.string.invite_code_expires_at, invitationCodeExpirationDate)
            else
                mActivity.getString(R.string.invite_code_expires_on, invitationCodeExpirationDate)
        // A count of 1 gives the only-once text; 3 gives the many-times text filled with 3, and 0
        // is formatted the same way.
        val codeUsageLeft = when (invitationCodeUsageCountLeft) {
            1 -> mActivity.getString(R.string.common_only_once) // Only once
            else -> mActivity.getString(R.string.common_many_times, invitationCodeUsageCountLeft)  // Many times
        }
        // The instruction template is filled, in order, with the black color as a hex string, the
        // expiry text and the usage text.
        val subHeaderText = String.format(
            mActivity.getString(R.string.invite_code_instructions), getColorHEXString(
                mActivity.resources.getColor(
                    R.color.black,
                    mActivity.theme
                ), false
            ), formattedExpirationDate, codeUsageLeft
        )

        // The template carries markup, so it is parsed as HTML in legacy mode.
        binding.layoutInviteByCodeFullScreen.txtInvitationInfo.text = Html.fromHtml(subHeaderText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }

    /**
     * Method to configure the share invite code button and invitation code text.
     * Invite Code to invite family members.
     */
    private fun setInviteCodeUI(inviteCode:String) {
        mSendButton?.isEnabled = true
        binding.layoutInviteByCodeFullScreen.txtInvitationCode.text = inviteCode
        // Each code emission starts another group collection, tied to the view lifecycle, and each
        // group emission rewrites the instruction text.
        viewLifecycleOwner.lifecycleScope.launch {
             viewModel.getFamilyGroup().catch {
                 CLog.e(TAG, "Unable to get family group", it)
             }.collect {
                 handleGroup(it)
             }
        }
        // The listener is replaced on each code, so a click always shares the latest code.
        mSendButton?.setOnClickListener {
            val sendIntent = Intent(Intent.ACTION_SEND)
            // A null or empty profile list opens the details screen instead of sharing.
            if(FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
                mActivity.showFragment("FamilySharingDetailsFragment")
            }else {
                // If no admin username is found, the name falls back to the first-name label and
                // the user label joined by a space.
                val adminMemberName = FamilyUtils.getAdminProfile(FamilySharingRepo.mMemberProfile.value)?.appUsersObj?.username
                    ?: (mActivity.resources.getString(R.string.first_name_label) + " " + mActivity.resources.getString(R.string.user_label))
                sendIntent.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.invite_member_invitation, adminMemberName, mActivity.resources.getString(R.string.first_name_label), inviteCode))
                sendIntent.type = "text/plain"
                mActivity.startActivity(sendIntent)
            }
        }
    }
    /**
     * Method to configure UI.
     */
    fun configureUI() {
        val yourFirstName = mActivity.getString(R.string.first_name_label)
        binding.layoutInviteByCodeFullScreen.root.visibility = View.VISIBLE
        mSendButton = binding.layoutInviteByCodeFullScreen.butShareSendCode
        // Disabled until setInviteCodeUI runs for a collected code.
        mSendButton?.isEnabled = false

        binding.layoutInviteByCodeFullScreen.txtInviteMembersHeader.text =
            String.format(Locale.getDefault(), getString(R.string.family_share_invite_message), yourFirstName)

        // Collection is cancelled when the view is destroyed, so binding is not touched
        // afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getInviteCode().catch {
                CLog.e(TAG, "family sharing Invite code error msg :"+it.message)
                mActivity.toast(
                    TAG,
                    mActivity.getString(R.string.invite_code_failure_error_message),
                    Toast.LENGTH_SHORT
                )
                // After a failure the button stays disabled, even if a code was shown earlier.
                mSendButton?.isEnabled = false
            }.collect {
                setInviteCodeUI(it)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag and passed to the toast call.
         */
        const val TAG = "FamilyInviteNewMembersFragment"

        @JvmStatic
        fun newInstance() = FamilyInviteNewMembersFragment()
    }
}
