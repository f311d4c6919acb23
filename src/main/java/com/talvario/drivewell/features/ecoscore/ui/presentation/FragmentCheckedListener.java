/*
 * Routes a compound button's checked changes to a static handler on one of two fragment types,
 * passing the stored fragment, the button and the new checked state.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation;

import android.widget.CompoundButton;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;

// Shared checked-change listener; kind selects which fragment handler runs.
public final class FragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DwFragment fragment;

    public FragmentCheckedListener(DwFragment dwFragment, int i) {
        this.kind = i;
        this.fragment = dwFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Kind 0 casts fragment to EcoScoreDetailsFragment and every other value casts it to
        // TrendsFragment, so the kind must match the fragment given to the constructor or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                EcoScoreDetailsFragment.onSummarySwitchChanged((EcoScoreDetailsFragment) this.fragment, compoundButton, z);
                return;
            default:
                TrendsFragment.onCumulativeSwitchCheckedChanged((TrendsFragment) this.fragment, compoundButton, z);
                return;
        }
    }
}
