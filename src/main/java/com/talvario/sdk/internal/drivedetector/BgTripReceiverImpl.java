/*
 * Receiver bootstrap that rejects a null tag or context and then hands both to
 * KotlinAccessors.internalBgTripReceiverBootstrap.
 */
package com.talvario.sdk.internal.drivedetector;

import android.content.Context;

import com.talvario.sdk.KotlinAccessors;

import app.sensor.SensorHelpers;

public final class BgTripReceiverImpl implements BgTripReceiverInterface {
    @Override
    public void bootstrap(String tag, Context context) {
        SensorHelpers.checkParameterNotNull(tag, "tag");
        SensorHelpers.checkParameterNotNull(context, "context");
        KotlinAccessors.internalBgTripReceiverBootstrap(tag, context);
    }
}
