/*
 * Sends a click to one of two static handlers on FamilySharingDetailsAdapter, passing the adapter
 * and clicked view; the int fixed at construction picks the handler, 0 for onPrimaryClick and
 * anything else for onSecondaryClick.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import android.view.View;

public final class DetailsAdapterClickListener implements View.OnClickListener {
    public final FamilySharingDetailsAdapter adapter;
    public final int position;
    public DetailsAdapterClickListener(FamilySharingDetailsAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
    @Override
    public final void onClick(View view) {
        int position = this.position;
        FamilySharingDetailsAdapter adapter = this.adapter;
        // position selects which adapter handler receives the click
        switch (position) {
            case 0:
                FamilySharingDetailsAdapter.onPrimaryClick(adapter, view);
                return;
            // Every value other than 0, negatives included, lands here, so only exactly 0 reaches
            // the primary handler.
            default:
                FamilySharingDetailsAdapter.onSecondaryClick(adapter, view);
                return;
        }
    }
}
