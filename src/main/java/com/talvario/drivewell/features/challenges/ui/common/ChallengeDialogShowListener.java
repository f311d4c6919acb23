/*
 * Runs a fragment's setup when a dialog appears. Kind 0 passes the stored fragment and dialog to
 * AchievementDialog's handler, and every other kind passes them to ChallengesBottomSheet's. The
 * fragment is cast to the class that owns the handler, so it must match the kind or the cast
 * throws.
 */
package com.talvario.drivewell.features.challenges.ui.common;

import android.content.DialogInterface;

import d3.h_2;
import d3.i_2;

public final class ChallengeDialogShowListener implements DialogInterface.OnShowListener {
    public final h_2 dialog;
    public final i_2 fragment;
    // Selects which fragment handler runs when the dialog is shown.
    public final int kind;

    public ChallengeDialogShowListener(i_2 fragment, h_2 dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int kind = this.kind;
        h_2 dialog = this.dialog;
        i_2 fragment = this.fragment;
        switch (kind) {
            case 0:
                AchievementDialog.onBehaviourShow((AchievementDialog) fragment, dialog, dialogInterface);
                return;
            default:
                ChallengesBottomSheet.onDialogShow((ChallengesBottomSheet) fragment, dialog, dialogInterface);
                return;
        }
    }
}
