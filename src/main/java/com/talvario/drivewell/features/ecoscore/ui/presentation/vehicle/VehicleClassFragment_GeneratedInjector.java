package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

/**
 * The Hilt component implements this; Hilt_VehicleClassFragment calls it once to fill the injected fields.
 */
public interface VehicleClassFragment_GeneratedInjector {
    void injectVehicleClassFragment(VehicleClassFragment fragment);
}
