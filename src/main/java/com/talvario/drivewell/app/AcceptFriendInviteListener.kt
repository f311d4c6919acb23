/*
 * Handles the positive button of a friend-invite dialog shown from the dashboard. A click
 * subscribes to the cached friend manager data, and once that data delivers a FriendManager, the
 * invite's id is pushed as accepted together with the fragment's activity. The dialog closes at
 * once, so the push runs later, on delivery.
 */
package com.talvario.drivewell.app

import android.content.DialogInterface
import androidx.lifecycle.Observer
import com.talvario.drivewell.managers.FriendManager
import com.talvario.drivewell.types.friends.FriendRequest
import com.talvario.drivewell.util.DataCache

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
        val friendManagerData = DataCache.get().friendManager
        friendManagerData.observe(fragment.mActivity, object : Observer<FriendManager> {
            override fun onChanged(value: FriendManager) {
                // Removing the observer before pushing limits each click to one accept push, even
                // if the data changes again afterwards.
                friendManagerData.removeObserver(this)
                acceptFriendInvite(
                    this@AcceptFriendInviteListener,
                    friendRequest,
                    value,
                )
            }
        })
        dialog.dismiss()
    }
}
