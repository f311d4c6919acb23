/*
 * One click listener type serves three buttons of the impact-detected screen, picking the handler
 * by a code fixed at construction. Code 0 calls the help handler, 1 calls the yes handler, and any
 * other code calls the no handler. Each is a static method on the fragment that receives the
 * fragment and the clicked view.
 */
package com.talvario.drivewell.app.impact;

import android.view.View;

public final class ImpactDetectedClickListener implements View.OnClickListener {
    public final int kind;
    public final ImpactDetectedFragment fragment;

    /**
     * Parameters arrive fragment first, then code, the reverse of the field order.
     */
    public ImpactDetectedClickListener(ImpactDetectedFragment impactDetectedFragment, int kind) {
        this.kind = kind;
        this.fragment = impactDetectedFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ImpactDetectedFragment impactDetectedFragment = this.fragment;
        switch (kind) {
            case 0:
                ImpactDetectedFragment.onHelpButtonClick(impactDetectedFragment, view);
                return;
            case 1:
                ImpactDetectedFragment.onYesButtonClick(impactDetectedFragment, view);
                return;
            default:
                ImpactDetectedFragment.onNoButtonClick(impactDetectedFragment, view);
                return;
        }
    }
}
