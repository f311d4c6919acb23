/*
 * Routes a single observer callback to one of three handlers, chosen by an integer code fixed at
 * construction. Code 0 shows a profile card on the activity and code 1 passes a leaderboard
 * manager to the leaderboard card. Any other code passes score history to the trends card's static
 * handler.
 */
package com.talvario.drivewell.app.impact;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.cards.LeaderboardCardManager;
import com.talvario.drivewell.cards.TrendsCardManager;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.sdk.types.Profile;

public final class DispatchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public DispatchingObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        // The argument is cast to the type the chosen branch expects, so pairing a code with the
        // wrong target or value fails with ClassCastException.
        switch (kind) {
            case 0:
                ((ImpactActivity) target).showProfileCard((Profile) arg);
                return;
            case 1:
                ((LeaderboardCardManager) target).fetchLeaderboard((LeaderboardManager) arg);
                return;
            default:
                TrendsCardManager.onScoreHistoryChanged((TrendsCardManager) target, (ScoreHistoryResponse) arg);
                return;
        }
    }
}
