/*
 * Click listener that routes a click to one of two WelcomeFragment login handlers, chosen by the
 * action code fixed at construction.
 */
package com.talvario.enterprise.mercurygo;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomeFragment welcomeFragment;

    public WelcomeClickListener(WelcomeFragment welcomeFragment, int i) {
        this.action = i;
        this.welcomeFragment = welcomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        WelcomeFragment welcomeFragment = this.welcomeFragment;
        // Only 0 selects email login, and every other value, such as 1 or -1, falls through to the
        // phone handler.
        switch (i) {
            case 0:
                WelcomeFragment.onEmailLoginClicked(welcomeFragment, view);
                return;
            default:
                WelcomeFragment.onPhoneLoginClicked(welcomeFragment, view);
                return;
        }
    }
}
