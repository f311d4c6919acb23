package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * run suspends until the stage finishes; getBatteryOk does not.
 */
public interface BatteryCheckStage {
    Flow getBatteryOk();

    Object run(Continuation<? super Unit> continuation);
}
