/*
 * Routes a click to a ManualRecordFragmentNew, starting or stopping trip recording depending on
 * kind.
 */
package com.talvario.drivewell.features.manualTripRecording.ui;

import android.view.View;

public final class ManualRecordClickListener implements View.OnClickListener {
    // Selects which fragment handler a click is forwarded to.
    public final int kind;
    public final ManualRecordFragmentNew fragment;

    public ManualRecordClickListener(ManualRecordFragmentNew fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ManualRecordFragmentNew fragment = this.fragment;
        // A kind of 0 calls startTripRecording. Every other value, such as 1, calls
        // stopTripRecording. The clicked view is not passed on.
        switch (kind) {
            case 0:
                fragment.startTripRecording();
                return;
            default:
                fragment.stopTripRecording();
                return;
        }
    }
}
