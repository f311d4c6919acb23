/*
 * Holds a CrashSettingsDaoImpl, a flag and a kind, so that a settings write can run later as a
 * one-argument function whose argument is the continuation.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class CrashSettingsFunction implements Function1 {
    /**
     * Chooses which static delegate invoke() calls; fixed at construction.
     */
    public final int kind;
    public final CrashSettingsDaoImpl dao;
    public final boolean enabled;

    public CrashSettingsFunction(CrashSettingsDaoImpl crashSettingsDao, boolean enabled, int kind) {
        this.kind = kind;
        this.dao = crashSettingsDao;
        this.enabled = enabled;
    }

    // Kind 0 sets the device flag, any other kind the account flag.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean enabled = this.enabled;
        boolean forDevice = i == 0;
        // The single argument must be a Continuation, or this cast throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        if (forDevice) {
            // Both branches return the delegate's result unchanged, so the caller gets the suspend
            // call's outcome or suspension marker.
            return CrashSettingsDaoImpl.delegateSetEnabledForDevice(this.dao, enabled, continuation);
        }
        return CrashSettingsDaoImpl.delegateSetEnabledForAccount(this.dao, enabled, continuation);
    }
}
