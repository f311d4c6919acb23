package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

/**
 * Wraps a single settings write as a Function1 over a Continuation, so the suspend call can be
 * passed on and run later.
 */
public final class CrashSettingsFunction implements Function1 {
    public final int kind;
    public final CrashSettingsDao2 dao;
    public final boolean enabled;

    public CrashSettingsFunction(CrashSettingsDao2 crashSettingsDao2, boolean enabled, int kind) {
        this.kind = kind;
        this.dao = crashSettingsDao2;
        this.enabled = enabled;
    }

    // Kind 0 sets the device flag, any other kind the account flag.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CrashSettingsDao2 crashSettingsDao2 = this.dao;
        boolean enabled = this.enabled;
        boolean forDevice = i == 0;
        // The argument must be a Continuation, or this cast throws.
        Continuation continuation = (Continuation) obj;
        if (forDevice) {
            return CrashSettingsDao2.delegateSetEnabledForDevice(crashSettingsDao2, enabled, continuation);
        }
        return CrashSettingsDao2.delegateSetEnabledForAccount(crashSettingsDao2, enabled, continuation);
    }
}
