package com.talvario.mobilesdk.crash.internal;

import app.events.SensorEngineImpactData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * A single suspend update that takes SensorEngineImpactData and completes with Unit.
 */
public interface CrashSettingsHolder {
    Object upload(SensorEngineImpactData impactData2, Continuation<? super Unit> continuation);
}
