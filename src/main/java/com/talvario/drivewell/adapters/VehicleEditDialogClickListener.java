/*
 * Positive-button handler of the registration edit dialog. It keeps the inflated dialog view, the
 * adapter and the vehicle being edited, then hands them, with the dialog and button index, to
 * VehiclesAdapter.confirmEdit, which reads the typed text from that view.
 */
package com.talvario.drivewell.adapters;

import android.content.DialogInterface;
import android.view.View;

import com.talvario.sdk.types.Vehicle;

public final class VehicleEditDialogClickListener implements DialogInterface.OnClickListener {
    public final VehiclesAdapter adapter;
    public final View dialogView;
    public final Vehicle vehicle;

    public VehicleEditDialogClickListener(View view, VehiclesAdapter vehiclesAdapter, Vehicle vehicle) {
        this.adapter = vehiclesAdapter;
        this.dialogView = view;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        View view = this.dialogView;
        Vehicle vehicle = this.vehicle;
        VehiclesAdapter.confirmEdit(this.adapter, view, vehicle, dialog, which);
    }
}
