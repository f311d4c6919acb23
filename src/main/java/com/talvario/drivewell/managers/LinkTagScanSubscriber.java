package com.talvario.drivewell.managers;

import com.talvario.sdk.types.VehicleTagLinkingError;

/** Told by LinkTagScanHandler how linking a tag to a vehicle goes. */
public interface LinkTagScanSubscriber {
    void notifyOnTagLinkingComplete(long vehicleId, String vehicleName);

    void notifyOnTagLinkingConfirm(String vehicleName, boolean isOtherVehicleLinked, boolean isOtherTagLinked);

    void notifyOnTagLinkingFailed(long vehicleId, String vehicleName, VehicleTagLinkingError error);
}
