/*
 * Reports airplane mode by reading the global system setting through the Context's content
 * resolver.
 */
package com.talvario.sdk.internal.util;

import android.content.Context;
import android.provider.Settings;

import app.sensor.SensorHelpers;

public final class LocationEnvImpl implements LocationEnv {

    private final Context context;

    public LocationEnvImpl(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public boolean isAirplaneModeOn() {
        // A missing setting defaults to 0, which counts as off; any nonzero value counts as on.
        return Settings.Global.getInt(context.getContentResolver(),
                "airplane_mode_on", 0) != 0;
    }

}
