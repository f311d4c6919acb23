/*
 * Forwards clicks to one of two static handlers on UserConsentFragment, picking by the id fixed at
 * construction and passing along the held fragment and the clicked view.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation;

import android.view.View;

public final class UserConsentClickListener implements View.OnClickListener {
    public final int id;
    public final UserConsentFragment fragment;

    public UserConsentClickListener(UserConsentFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    // Dispatches the click to the fragment handler selected by id.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                UserConsentFragment.onViewCreatedClick(this.fragment, view);
                return;
            // Every id except 0, not only 1, runs initListenersClick.
            default:
                UserConsentFragment.initListenersClick(this.fragment, view);
                return;
        }
    }
}
