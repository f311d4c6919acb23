package com.talvario.drivewell.managers;

import com.talvario.sdk.Model;

/**
 * The application's holder of the mileage-plan state; created on first use with the SDK model.
 */
public class MileagePlansManager {
    private final Model mModel;

    public MileagePlansManager(Model model) {
        mModel = model;
    }

    public Model getModel() {
        return mModel;
    }
}
