/*
 * Forwards a click to a static VehicleClassFragment handler together with the fragment and the
 * vehicle selection binding captured at construction, so the handler receives the same binding on
 * every click.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import android.view.View;

import com.talvario.drivewell.databinding.FragmentVehicleSelectionBinding;

// Shared click listener; kind selects which VehicleClassFragment handler runs.
public final class VehicleSelectionClickListener implements View.OnClickListener {
    public final FragmentVehicleSelectionBinding binding;
    public final VehicleClassFragment fragment;
    public final int kind;

    public VehicleSelectionClickListener(VehicleClassFragment vehicleClassFragment, FragmentVehicleSelectionBinding fragmentVehicleSelectionBinding, int i6) {
        this.kind = i6;
        this.fragment = vehicleClassFragment;
        this.binding = fragmentVehicleSelectionBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs the done-button handler; every other value runs the fuel type button
        // handler, so no kind leaves a click unhandled.
        switch (this.kind) {
            case 0:
                VehicleClassFragment.onDoneButtonClick(this.fragment, this.binding, view);
                return;
            default:
                VehicleClassFragment.onFuelTypeButtonClick(this.fragment, this.binding, view);
                return;
        }
    }
}
