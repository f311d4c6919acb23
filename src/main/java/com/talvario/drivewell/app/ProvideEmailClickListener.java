/*
 * Maps clicks on the provide email screen to ProvideEmailFragment's static handlers. The code
 * fixed at construction tells the error layout, the action button and the skip button apart, and
 * each listener passes its own fragment reference to the handler.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class ProvideEmailClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ ProvideEmailFragment fragment;

    public /* synthetic */ ProvideEmailClickListener(ProvideEmailFragment provideEmailFragment, int action) {
        this.action = action;
        this.fragment = provideEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ProvideEmailFragment provideEmailFragment = this.fragment;
        switch (action) {
            case 0:
                ProvideEmailFragment.onErrorLayoutClick(provideEmailFragment, view);
                return;
            case 1:
                ProvideEmailFragment.onActionButtonClick(provideEmailFragment, view);
                return;
            // Reached for 2 and for every code outside 0 and 1.
            default:
                ProvideEmailFragment.onSkipButtonClick(provideEmailFragment, view);
                return;
        }
    }
}
