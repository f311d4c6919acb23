package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

/**
 * run suspends until the stage finishes; getBatteryOk does not.
 */
public interface BatteryCheckStage {
    h_2 getBatteryOk();

    Object run(Continuation<? super r_2> continuation);
}
