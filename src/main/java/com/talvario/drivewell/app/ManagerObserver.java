/*
 * Lifecycle observer that sends each changed value to an action picked by kind. Kind 0 starts a
 * FriendManager and kind 3 stops it, kinds 1 and 2 pass a ScoreManager to the DwApp score and
 * driving-tips handlers, and any other kind passes it to TipsViewPagerFragment. The value must
 * have the type its kind expects.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.ScoreManager;

public final class ManagerObserver implements androidx.lifecycle.Observer {
    public final int kind;

    public ManagerObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        switch (i) {
            case 0:
                ((FriendManager) value).onStart();
                return;
            case 1:
                DwApp.onScoreManagerChanged((ScoreManager) value);
                return;
            case 2:
                DwApp.pullDrivingTipsForAuth((ScoreManager) value);
                return;
            case 3:
                ((FriendManager) value).onStop();
                return;
            default:
                TipsViewPagerFragment.onScoreManagerChanged((ScoreManager) value);
                return;
        }
    }
}
