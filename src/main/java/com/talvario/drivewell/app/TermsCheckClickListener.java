/*
 * Reacts to a terms checkbox click by passing the button and checkbox captured at construction,
 * plus the clicked view, to a static handler. Code 0 uses RegisterTermsFragment's handler and any
 * other code uses TermsAndConditionsFragment's, so both screens reuse this one class without
 * holding a fragment.
 */
package com.talvario.drivewell.app;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public final class TermsCheckClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ Button button;
    public final /* synthetic */ CheckBox checkBox;

    public /* synthetic */ TermsCheckClickListener(Button button, CheckBox checkBox, int action) {
        this.action = action;
        this.button = button;
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CheckBox checkBox = this.checkBox;
        Button button = this.button;
        switch (action) {
            case 0:
                RegisterTermsFragment.onCheckBoxClicked(button, checkBox, view);
                return;
            default:
                TermsAndConditionsFragment.onCheckBoxClicked(button, checkBox, view);
                return;
        }
    }
}
