/*
 * One View.OnClickListener class serves two click handlers of ConsentDeclineDialogFragment, chosen
 * by the id given at construction; it holds the fragment and passes both it and the clicked view
 * to a static handler.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation;

import android.view.View;

public final class ConsentDeclineClickListener implements View.OnClickListener {
    public final int id;
    public final ConsentDeclineDialogFragment fragment;

    public ConsentDeclineClickListener(ConsentDeclineDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    // Dispatches the click to the fragment handler selected by id.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ConsentDeclineDialogFragment.setupViewsFirstClick(this.fragment, view);
                return;
            // Any id other than 0, not only 1, reaches this branch.
            default:
                ConsentDeclineDialogFragment.setupViewsSecondClick(this.fragment, view);
                return;
        }
    }
}
