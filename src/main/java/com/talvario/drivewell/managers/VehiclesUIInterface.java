package com.talvario.drivewell.managers;

import com.talvario.drivewell.types.VehicleItemSpec;
import com.talvario.drivewell.types.VehicleLinkState;

/** The screen that shows vehicle rows: it labels the link button and opens details or linking. */
public interface VehiclesUIInterface {

    String getLinkButtonLabel(VehicleLinkState linkState);

    void gotoVehicleDetails(VehicleItemSpec vehicleItemSpec);

    void gotoLinking(VehicleItemSpec vehicleItemSpec);
}
