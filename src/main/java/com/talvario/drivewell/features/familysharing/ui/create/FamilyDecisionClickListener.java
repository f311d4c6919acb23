/*
 * Routes a view click to one of two static handlers on FamilyDecisionFragment, chosen by the mode
 * given at construction.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import android.view.View;

public final class FamilyDecisionClickListener implements View.OnClickListener {
    public final FamilyDecisionFragment fragment;
    public final int mode;

    public FamilyDecisionClickListener(FamilyDecisionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FamilyDecisionFragment fragment = this.fragment;
        // The mode picks which of the fragment's click handlers runs
        switch (mode) {
            case 0:
                FamilyDecisionFragment.onFirstOptionClick(fragment, view);
                return;
            // Any mode other than 0 lands here; mode 1 and mode 5 both call onSecondOptionClick.
            default:
                FamilyDecisionFragment.onSecondOptionClick(fragment, view);
                return;
        }
    }
}
