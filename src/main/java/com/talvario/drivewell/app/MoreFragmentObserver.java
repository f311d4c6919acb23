/*
 * LiveData observer that passes each new value to one of three MoreFragment handlers chosen by
 * kind: 0 for streaks, 1 for the profile, and any other value for score history. The value is cast
 * to that handler's type, so each observer must be attached to LiveData emitting that type, or
 * onChanged throws ClassCastException.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.sdk.types.Profile;

public final class MoreFragmentObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MoreFragment fragment;

    public MoreFragmentObserver(MoreFragment moreFragment, int kind) {
        this.kind = kind;
        this.fragment = moreFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                MoreFragment.onStreaksLoaded(this.fragment, (Streaks) value);
                return;
            case 1:
                MoreFragment.onProfileLoaded(this.fragment, (Profile) value);
                return;
            default:
                MoreFragment.onScoreHistoryLoaded(this.fragment, (ScoreHistoryResponse) value);
                return;
        }
    }
}
