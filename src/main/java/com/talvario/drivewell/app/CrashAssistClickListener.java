/*
 * Turns clicks on the crash assist screen into navigation by asking the fragment's activity to
 * show another fragment by tag.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class CrashAssistClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ CrashAssistFragment fragment;

    public /* synthetic */ CrashAssistClickListener(CrashAssistFragment crashAssistFragment, int action) {
        this.action = action;
        this.fragment = crashAssistFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CrashAssistFragment crashAssistFragment = this.fragment;
        // Code 0 opens the fragment tagged SettingsFragment; any other code opens the one tagged
        // CrashAssistInfoFragment.TAG. mActivity is read at click time, not when the listener is
        // built.
        switch (action) {
            case 0:
                crashAssistFragment.mActivity.showFragment("SettingsFragment");
                return;
            default:
                crashAssistFragment.mActivity.showFragment(CrashAssistInfoFragment.TAG);
                return;
        }
    }
}
