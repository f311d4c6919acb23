package com.talvario.mobilesdk.drivedetector.internal.monitors.speed;

import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState;
import com.talvario.mobilesdk.drivedetector.internal.util.SdkConfigurationExtensionsKt;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import time.Duration2;

import app.sensor.SensorHelpers;

public final class SpeedEventExtKt {
    /**
     * True only when the event's speed is High and its age (now minus event time) is strictly
     * below the flying-state timeout. Example: with a 60s timeout, an event 59s old gives true and
     * one 60s old gives false.
     */
    public static final boolean isRecentHighSpeed(RunnableState state, SpeedEvent speedEvent, TimeProvider timeProvider) {
        SensorHelpers.checkParameterNotNull(speedEvent, "<this>");
        SensorHelpers.checkParameterNotNull(state, "$context_receiver_0");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        long timeout_UwyO8pc = SdkConfigurationExtensionsKt.getFlyingStateConfig(state.getConfigurationSnapshot().getSdkConfiguration()).getTimeout_UwyO8pc();
        return speedEvent.getSpeed() == Speed.High && Duration2.compare(TimeProviderExtKt.now(timeProvider).minus_5sfh64U(speedEvent.getTime()), timeout_UwyO8pc) < 0;
    }
}
