/*
 * Carries a vehicle and its adapter into a row click and forwards them, with the clicked view, to
 * one of VehiclesAdapter's three static click handlers chosen by action.
 */
package com.talvario.drivewell.adapters;

import android.view.View;

import com.talvario.sdk.types.Vehicle;

public final class VehicleClickListener implements View.OnClickListener {
    public final int action;
    public final VehiclesAdapter adapter;
    public final Vehicle vehicle;

    public VehicleClickListener(VehiclesAdapter vehiclesAdapter, Vehicle vehicle, int action) {
        this.action = action;
        this.adapter = vehiclesAdapter;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Vehicle vehicle = this.vehicle;
        VehiclesAdapter vehiclesAdapter = this.adapter;
        // Action 0 comes from the call-to-action button and action 1 from the other button setup;
        // both reach the link-tag callback. Any other value, as used for the whole row, goes to
        // the vehicle details callback.
        switch (action) {
            case 0:
                VehiclesAdapter.linkTagClickFromButton(view, vehiclesAdapter, vehicle);
                return;
            case 1:
                VehiclesAdapter.linkTagClickFromBody(view, vehiclesAdapter, vehicle);
                return;
            default:
                VehiclesAdapter.dispatchVehicleClick(view, vehiclesAdapter, vehicle);
                return;
        }
    }
}
