/*
 * A click listener for a SummaryTripListFragment that passes the clicked view to one of six trip
 * actions chosen by its int. Cases 0 to 4 go to card, delete, details, flag and select handlers.
 * Any other value goes to share.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class SummaryTripClickListener implements View.OnClickListener {
    public final int switching_field;
    public final SummaryTripListFragment fragment;

    public SummaryTripClickListener(SummaryTripListFragment summaryTripListFragment, int i) {
        this.switching_field = i;
        this.fragment = summaryTripListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The view is passed through, so one fragment handler can serve many rows and tell them
        // apart by the view.
        switch (this.switching_field) {
            case 0:
                SummaryTripListFragment.onTripCardClick(this.fragment, view);
                return;
            case 1:
                SummaryTripListFragment.onTripDeleteClick(this.fragment, view);
                return;
            case 2:
                SummaryTripListFragment.onTripDetailsClick(this.fragment, view);
                return;
            case 3:
                SummaryTripListFragment.onTripFlagClick(this.fragment, view);
                return;
            case 4:
                SummaryTripListFragment.onTripSelectClick(this.fragment, view);
                return;
            // Any int outside 0 to 4, negatives included, triggers onTripShareClick.
            default:
                SummaryTripListFragment.onTripShareClick(this.fragment, view);
                return;
        }
    }
}
