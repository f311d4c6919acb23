/*
 * Reads the repo's cached user groups once the view exists and picks the first group whose status
 * is INVITE_PENDING. It shows who invited the user, using the group admin's loaded profile or,
 * failing that, the invite itself. Join and ignore build accept or reject flows in the view model,
 * and sendAnswer collects them. The screen pops itself off the back stack when the answer succeeds
 * or when there is no pending invite.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.FragmentFamilyInvitationBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The family invitation dialog (tag "FSInvitationDialogFragment"), opened by the family card while
 * a group invite of the user is pending: join accepts the first pending invite, ignore rejects it.
 * The card shows it as a screen over the tabs (showFragment), so closing it goes back to them.
 */
@AndroidEntryPoint
class FSInvitationDialogFragment : Hilt_FSInvitationDialogFragment() {

    /**
     * Scoped to this fragment, so a new instance of the dialog gets a new view model.
     */
    private val viewModel: FamilyInviteNewMembersViewModel by viewModels()
    /**
     * Set to null in onDestroyView. The ?. calls make any later UI update do nothing.
     */
    private var _binding: FragmentFamilyInvitationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFamilyInvitationBinding.inflate(inflater, container, false)
        // Not null here, because the line above has just assigned it.
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value (groups not loaded) and no pending entry both lead to the early pop. With
        // two pending invites, only the first is answered.
        val invitation = FamilySharingRepo.mUserGroupsObj.value?.results
            ?.firstOrNull { it.membershipStatus == MembershipStatus.INVITE_PENDING }
        if (invitation == null) {
            // the invite was answered meanwhile
            parentFragmentManager.popBackStack()
            return
        }
        // Built from the group entry; both buttons send this same member with the answer.
        val member = MemberProfile(invitation)
        // the group's admin sent the invite; without loaded profiles the invite itself is shown
        val admin = FamilyUtils.getAdminProfile(FamilySharingRepo.mMemberProfile.value)
        val inviter = admin ?: member
        // With no admin profile, the message uses two label strings joined by a space.
        val adminName = admin?.appUsersObj?.username
            ?: (getString(R.string.first_name_label) + " " + getString(R.string.user_label))

        _binding?.apply {
            txtInvitationGreeting.text = getString(R.string.dash_friend_invite_title)
            txtInvitationDescription.text = getString(R.string.family_invitation_message, adminName)
            butJoinGroup.text = getString(R.string.drivewell_family_join_group_button)
            butTxtIgnoreInvitation.text = getString(R.string.dash_friend_invite_ignore)

            val photoUrl = FamilyUtils.getFamilyMemberPhotourl(inviter)
            if (!photoUrl.isNullOrEmpty()) {
                Picasso.with(requireContext()).load(photoUrl).into(rimgProfilePhoto)
                rimgProfilePhoto.visibility = View.VISIBLE
                txtMemberNameAbv.visibility = View.GONE
            } else {
                // Uses color index 0, the same helper the details list uses for its first member
                // row.
                txtMemberNameAbv.setBackgroundColor(FamilyUtils.getIteratorColor(0, requireActivity() as DwApp))
                txtMemberNameAbv.text = FamilyUtils.getMemberAbv(inviter)
                txtMemberNameAbv.visibility = View.VISIBLE
                rimgProfilePhoto.visibility = View.GONE
            }

            butJoinGroup.setOnClickListener(InvitationClickListener(this@FSInvitationDialogFragment, member, 0))
            butTxtIgnoreInvitation.setOnClickListener(InvitationClickListener(this@FSInvitationDialogFragment, member, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may still sit on the back stack.
        _binding = null
    }

    /**
     * Buttons stay disabled while the answer is sent; the dialog closes on "Success", an error
     * keeps it open with a toast.
     */
    private fun sendAnswer(answer: Flow<String>) {
        // Disabled before sending, so a second tap cannot send a second answer while the first is
        // still in progress.
        _binding?.butJoinGroup?.isEnabled = false
        _binding?.butTxtIgnoreInvitation?.isEnabled = false
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // An exception becomes an emitted message, so it ends up in the same failure branch. A
            // failure with message "timeout" emits "timeout", which is not "Success", so the user
            // gets the toast and the buttons come back.
            answer.catch { e ->
                CLog.e(TAG, e.message.toString())
                emit(e.message.toString())
            }.collect { result ->
                if (result == "Success") {
                    parentFragmentManager.popBackStack()
                } else {
                    CLog.e(TAG, "invitation answer failed: $result")
                    Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_LONG).show()
                    _binding?.butJoinGroup?.isEnabled = true
                    _binding?.butTxtIgnoreInvitation?.isEnabled = true
                }
            }
        }
    }

    companion object {
        const val TAG = "FSInvitationDialogFragment"

        /**
         * Java-callable static entry for the join button, which sends the view model's accept flow
         * for the member.
         */
        @JvmStatic
        fun onPrimaryClick(fragment: FSInvitationDialogFragment, member: MemberProfile, view: View) {
            fragment.sendAnswer(fragment.viewModel.acceptInvitations(member))
        }

        /**
         * Java-callable static entry for the ignore button, which sends the reject flow for the
         * same member.
         */
        @JvmStatic
        fun onSecondaryClick(fragment: FSInvitationDialogFragment, member: MemberProfile, view: View) {
            fragment.sendAnswer(fragment.viewModel.rejectInvitations(member))
        }
    }
}
