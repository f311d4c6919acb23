/*
 * Handles a button press in the leave-challenge acknowledgement dialog. It forwards the fragment,
 * the stored int id, the dialog and the button index to either the dismiss handler or the confirm
 * handler in ActiveChallengeFragment$observeOnLeaveChallengeAckDialog$1.
 */
package com.talvario.drivewell.features.challenges.ui.details;

import android.content.DialogInterface;

public final class LeaveChallengeAckListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActiveChallengeFragment fragment;
    public final int id;

    public LeaveChallengeAckListener(ActiveChallengeFragment activeChallengeFragment, int id, int kind) {
        this.kind = kind;
        this.fragment = activeChallengeFragment;
        this.id = id;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        int id = this.id;
        ActiveChallengeFragment activeChallengeFragment = this.fragment;
        // The stored kind picks the handler: 0 dismisses and anything else confirms. The dialog's
        // button index i is passed through but plays no part in the choice, so one listener object
        // always takes the same path whichever button fires it.
        switch (kind) {
            case 0:
                ActiveChallengeFragment$observeOnLeaveChallengeAckDialog$1.onLeaveDismissClicked(activeChallengeFragment, id, dialogInterface, i);
                return;
            default:
                ActiveChallengeFragment$observeOnLeaveChallengeAckDialog$1.onLeaveConfirmClicked(activeChallengeFragment, id, dialogInterface, i);
                return;
        }
    }
}
