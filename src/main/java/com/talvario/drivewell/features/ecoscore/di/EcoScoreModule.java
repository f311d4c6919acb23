/*
 * Supplies the eco-score data store manager for injection by passing a checked context to
 * EcoScoreDataStoreManager.get.
 */
package com.talvario.drivewell.features.ecoscore.di;

import android.content.Context;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;

import app.sensor.SensorHelpers;

public final class EcoScoreModule {
    public static final int $stable = 0;
    public static final EcoScoreModule INSTANCE = new EcoScoreModule();

    private EcoScoreModule() {
    }

    /**
     * A null context is rejected by SensorHelpers before the manager lookup runs.
     */
    public final EcoScoreDataStoreManager provideEcoScoreDataManager(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        return EcoScoreDataStoreManager.get(context);
    }
}
