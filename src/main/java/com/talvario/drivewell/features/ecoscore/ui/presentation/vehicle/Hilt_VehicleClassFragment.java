package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of VehicleClassFragment: the component comes from DwFragment's base; this class injects VehicleClassFragment's own fields once.
 */
public abstract class Hilt_VehicleClassFragment extends DwFragment {
    private boolean injected = false;

    Hilt_VehicleClassFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((VehicleClassFragment_GeneratedInjector) this.generatedComponent()).injectVehicleClassFragment(UnsafeCasts.<VehicleClassFragment>unsafeCast(this));
        }
    }
}
