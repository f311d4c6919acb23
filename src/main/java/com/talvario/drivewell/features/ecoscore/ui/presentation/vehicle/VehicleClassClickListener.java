/*
 * Forwards a click to one of two static VehicleClassFragment handlers, passing the stored fragment
 * and the clicked view.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import android.view.View;

// Shared click listener; kind selects which VehicleClassFragment handler runs.
public final class VehicleClassClickListener implements View.OnClickListener {
    public final VehicleClassFragment fragment;
    public final int kind;

    public VehicleClassClickListener(VehicleClassFragment vehicleClassFragment, int i6) {
        this.kind = i6;
        this.fragment = vehicleClassFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 means the vehicle class button handler; any other value, not just 1, falls to the
        // opt-out handler.
        switch (this.kind) {
            case 0:
                VehicleClassFragment.onVehicleClassButtonClick(this.fragment, view);
                return;
            default:
                VehicleClassFragment.onOptOutButtonClick(this.fragment, view);
                return;
        }
    }
}
