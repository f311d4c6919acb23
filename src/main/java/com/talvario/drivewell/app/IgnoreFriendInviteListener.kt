/*
 * Handles the ignore button of a friend-invite dialog. A click observes the cached friend manager
 * data with the activity as lifecycle owner, and when that data delivers a FriendManager, the
 * invite's id is pushed as ignored.
 */
package com.talvario.drivewell.app

import android.content.DialogInterface
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.util.DataCache

internal class IgnoreFriendInviteListener(
    private val fragment: DashboardFragment,
    private val friendRequest: FriendRequest,
) : DialogInterface.OnClickListener {

    companion object {

        @JvmStatic private fun ignoreFriendInvite(
            friendRequest: FriendRequest,
            observerFriendManager: FriendManager,
        ) = observerFriendManager.pushIgnoreFriendInvite(friendRequest.inviteId)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        DataCache.get().friendManager.observe(fragment.mActivity) {
            ignoreFriendInvite(
                friendRequest,
                it,
            )
        }
        // The dialog closes immediately, and the push happens later, when the data is delivered.
        dialog.dismiss()
    }
}
