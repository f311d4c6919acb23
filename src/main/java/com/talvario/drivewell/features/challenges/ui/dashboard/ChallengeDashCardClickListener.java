/*
 * Routes a click on a dashboard challenge card to one of two static handlers on ChallengeDashCard.
 * The choice rests on the integer kind fixed at construction, and the handler receives the stored
 * card, the stored challenge and the clicked view.
 */
package com.talvario.drivewell.features.challenges.ui.dashboard;

import android.view.View;

import com.talvario.drivewell.features.challenges.data.model.Challenge;

public final class ChallengeDashCardClickListener implements View.OnClickListener {
    public final int kind;
    public final ChallengeDashCard card;
    public final Challenge challenge;

    public ChallengeDashCardClickListener(ChallengeDashCard challengeDashCard, Challenge challenge, int kind) {
        this.kind = kind;
        this.card = challengeDashCard;
        this.challenge = challenge;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Challenge challenge = this.challenge;
        ChallengeDashCard challengeDashCard = this.card;
        // Only kind 0 runs the details handler. Every other value, such as 1 or -5, falls to the
        // available-message handler, so no kind value leaves a click unhandled.
        switch (kind) {
            case 0:
                ChallengeDashCard.onChallengeDetailsClick(challengeDashCard, challenge, view);
                return;
            default:
                ChallengeDashCard.onAvailableMessageClick(challengeDashCard, challenge, view);
                return;
        }
    }
}
