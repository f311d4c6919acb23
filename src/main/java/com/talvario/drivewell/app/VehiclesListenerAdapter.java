/*
 * Bridges three VehiclesAdapter listener interfaces to one VehiclesFragment, so a single instance
 * can be registered for edit, details and link-tag clicks. Each callback forwards its argument
 * unchanged, calling either an instance method or a static helper on the fragment.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.adapters.VehiclesAdapter;
import com.talvario.sdk.types.Vehicle;

public final class VehiclesListenerAdapter implements VehiclesAdapter.EditVehicleListener, VehiclesAdapter.VehicleDetailsClickListener, VehiclesAdapter.VehicleLinkTagClickListener {
    public final VehiclesFragment vehiclesFragment;

    public VehiclesListenerAdapter(VehiclesFragment vehiclesFragment) {
        this.vehiclesFragment = vehiclesFragment;
    }

    @Override // com.talvario.drivewell.adapters.VehiclesAdapter.EditVehicleListener
    public final void onEdit(Vehicle vehicle) {
        this.vehiclesFragment.updateVehicle(vehicle);
    }

    @Override // com.talvario.drivewell.adapters.VehiclesAdapter.VehicleLinkTagClickListener
    public final void onLinkTagClick(long id) {
        // Only the id is forwarded here, while the other two callbacks pass the whole Vehicle.
        VehiclesFragment.openLinkTagScan(this.vehiclesFragment, id);
    }

    @Override // com.talvario.drivewell.adapters.VehiclesAdapter.VehicleDetailsClickListener
    public final void onVehicleClick(Vehicle vehicle) {
        VehiclesFragment.openVehicleDetail(this.vehiclesFragment, vehicle);
    }
}
