/*
 * Routes each value a LiveData emits to one of seven static handlers, picking the handler by the
 * int fixed at construction. The constructor stores a target and an argument. onChanged casts
 * both, and the emitted value, to the types the chosen handler takes, then passes all three on.
 * Cases 0 and 1 expect a FriendManager as the emitted value and every other case expects a
 * Profile. The int must therefore be paired with matching objects, or the first emission throws
 * ClassCastException.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.TutorialConfig;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.friends.FriendRequest;
import com.talvario.drivewell.types.friends.InviteFriendRequest;
import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.Profile;

public final class DashboardProfileObserver implements androidx.lifecycle.Observer {
    /**
     * Read only in onChanged; being final, it keeps one instance on the same handler for its whole
     * life.
     */
    public final int switching_field;
    /**
     * Held as Object and narrowed per case, so its runtime class must match what the chosen case
     * casts it to.
     */
    public final Object target;
    public final Object argument;

    public DashboardProfileObserver(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns right after its call, so exactly one handler runs per emitted value.
        switch (this.switching_field) {
            case 0:
                DashboardFragment$13.acceptFriendInvite((DashboardFragment$13) this.target, (FriendRequest) this.argument, (FriendManager) obj);
                return;
            case 1:
                InviteFriendsFragment$1.invokePushInvite((InviteFriendsFragment$1) this.target, (InviteFriendRequest) this.argument, (FriendManager) obj);
                return;
            case 2:
                DashboardFragment.handleTutorialProfile((DashboardFragment) this.target, (RX.Runner) this.argument, (Profile) obj);
                return;
            case 3:
                DashboardFragment.handleSpeedoProfile((DashboardFragment) this.target, (UserSummary) this.argument, (Profile) obj);
                return;
            case 4:
                DashboardFragment.Subscriber.handleUserSummaryProfile((DashboardFragment.Subscriber) this.target, (UserSummary) this.argument, (Profile) obj);
                return;
            case 5:
                MoreFragment.MoreAdapter.launchTutorial((MoreFragment.MoreAdapter) this.target, (TutorialConfig) this.argument, (Profile) obj);
                return;
            // Values above 5 and negatives reach this branch, so argument must be a GoogleMap and
            // target a TutorialScreenFragment.
            default:
                TutorialScreenFragment.onCurrentProfileChanged((TutorialScreenFragment) this.target, (com.google.android.gms.maps.GoogleMap) this.argument, (Profile) obj);
                return;
        }
    }
}
