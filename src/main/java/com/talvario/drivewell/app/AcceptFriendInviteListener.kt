package com.talvario.drivewell.app

import android.content.DialogInterface
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.util.DataCache

/**
 * Dialog click listener that accepts the invite identified by friendRequest.inviteId.
 */
internal class AcceptFriendInviteListener(
    private val fragment: DashboardFragment,
    private val friendRequest: FriendRequest,
) : DialogInterface.OnClickListener {

    companion object {

        @JvmStatic private fun acceptFriendInvite(
            acceptFriendInviteListener: AcceptFriendInviteListener,
            friendRequest: FriendRequest,
            observerFriendManager: FriendManager,
        ) = observerFriendManager.pushAcceptFriendInvite(
            acceptFriendInviteListener.fragment.mActivity,
            friendRequest.inviteId,
        )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        DataCache.get().friendManager.observe(fragment.mActivity) {
            acceptFriendInvite(
                this,
                friendRequest,
                it,
            )
        }
        // The dialog is dismissed at once. The accept push runs from the observe callback and is
        // not awaited.
        dialog.dismiss()
    }
}
