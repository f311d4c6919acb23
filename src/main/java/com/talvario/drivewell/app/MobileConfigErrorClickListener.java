/*
 * Click listener for the mobile-configuration error screen that calls one of two static handlers
 * on the fragment it holds: kind 0 runs the fetch-again handler and any other kind runs the
 * cancel-and-exit handler. The clicked view is passed along unchanged.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class MobileConfigErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final MobileConfigErrorScreenFragment fragment;

    public MobileConfigErrorClickListener(MobileConfigErrorScreenFragment mobileConfigErrorScreenFragment, int kind) {
        this.kind = kind;
        this.fragment = mobileConfigErrorScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MobileConfigErrorScreenFragment.onFetchAgainClick(this.fragment, view);
                return;
            default:
                MobileConfigErrorScreenFragment.onCancelExitClick(this.fragment, view);
                return;
        }
    }
}
