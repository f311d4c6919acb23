/*
 * A click listener holding a DwFragment and two extra objects, which it passes with the clicked
 * view to one of two handlers chosen by its int. Case 0 treats the fragment as a
 * DistractionSummaryFragment with two Strings. Any other int treats it as a
 * LoginRequestPinFragment with two MarketingMaterial values.
 */
package com.talvario.drivewell.app;

import android.view.View;

import com.talvario.drivewell.types.MarketingMaterial;

public final class DwFragmentClickListener implements View.OnClickListener {
    public final int switching_field;
    public final DwFragment fragment;
    /**
     * Both extras are typed Object so one class can serve both cases; their order is kept when
     * passed on.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DwFragmentClickListener(DwFragment dwFragment, Object obj, Object obj2, int i) {
        this.switching_field = i;
        this.fragment = dwFragment;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                // The fragment field is declared as DwFragment and narrowed here, so the instance
                // must be the subclass the chosen case expects.
                DistractionSummaryFragment.showExplanationDialog((DistractionSummaryFragment) this.fragment, (String) this.firstArg, (String) this.secondArg, view);
                return;
            default:
                LoginRequestPinFragment.handleSmsComplianceClick((LoginRequestPinFragment) this.fragment, (MarketingMaterial) this.firstArg, (MarketingMaterial) this.secondArg, view);
                return;
        }
    }
}
