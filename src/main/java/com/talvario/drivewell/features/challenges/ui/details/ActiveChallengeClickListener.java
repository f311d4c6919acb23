/*
 * Dispatches a click on the active challenge screen to ActiveChallengeFragment's join handler or
 * its leave handler. It passes along the fragment and challenge captured at construction together
 * with the clicked view.
 */
package com.talvario.drivewell.features.challenges.ui.details;

import android.view.View;

import com.talvario.drivewell.features.challenges.data.model.Challenge;

public final class ActiveChallengeClickListener implements View.OnClickListener {
    public final int kind;
    public final ActiveChallengeFragment fragment;
    public final Challenge challenge;

    public ActiveChallengeClickListener(ActiveChallengeFragment activeChallengeFragment, Challenge challenge, int kind) {
        this.kind = kind;
        this.fragment = activeChallengeFragment;
        this.challenge = challenge;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Challenge challenge = this.challenge;
        ActiveChallengeFragment activeChallengeFragment = this.fragment;
        // Kind 0 runs the join handler. Any other value, not just 1, runs the leave handler.
        switch (kind) {
            case 0:
                ActiveChallengeFragment.onJoinButtonClicked(activeChallengeFragment, challenge, view);
                return;
            default:
                ActiveChallengeFragment.onLeaveButtonClicked(activeChallengeFragment, challenge, view);
                return;
        }
    }
}
