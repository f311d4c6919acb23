package com.talvario.mobilesdk.crash.internal;

import app.events.ImpactData2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * A single suspend update that takes ImpactData2 and completes with Unit.
 */
public interface CrashSettingsHolder {
    Object upload(ImpactData2 impactData2, Continuation<? super Unit> continuation);
}
