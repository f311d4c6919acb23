/*
 * A LiveData observer class shared by several screens, where kind selects both the handler and how
 * the untyped target and the new value are cast. Kinds 0 to 2 expect a FriendManager value and
 * kinds 3 and up a Profile. The target may be a fragment, an activity, or a FriendRequest.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.friends.FriendRequest;
import com.talvario.sdk.types.Profile;

public final class FragmentChangeObserver implements Observer {
    /**
     * Fixed at construction. The observed LiveData must emit the type this kind expects, or the
     * cast in onChanged throws ClassCastException.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ FragmentChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddFriendFragment$4.onFriendManagerReady((AddFriendFragment$4) target, (FriendManager) value);
                return;
            case 1:
                // Here the target is a FriendRequest rather than a screen, and the static handler
                // lives on DashboardFragment$14.
                DashboardFragment$14.ignoreFriendInvite((FriendRequest) target, (FriendManager) value);
                return;
            case 2:
                AddFriendFragment.onFriendManagerChanged((AddFriendFragment) target, (FriendManager) value);
                return;
            case 3:
                EditProfileFragment.bindProfile((EditProfileFragment) target, (Profile) value);
                return;
            case 4:
                InviteDriversFragment.onProfileChanged((InviteDriversFragment) target, (Profile) value);
                return;
            case 5:
                LoginAuthPinFragment.onRegistrationProfile((LoginAuthPinFragment) target, (Profile) value);
                return;
            case 6:
                ProfileFragment.applyProfilePhoto((ProfileFragment) target, (Profile) value);
                return;
            case 7:
                ProvideEmailFragment.onCurrentProfile((ProvideEmailFragment) target, (Profile) value);
                return;
            // Every kind above 7, or below 0, shows the profile card on a TripDetailActivity.
            default:
                TripDetailActivity.showProfileCard((TripDetailActivity) target, (Profile) value);
                return;
        }
    }
}
