package com.talvario.sdk.internal.crash;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.crash.internal.CrashSdk;

/**
 * Builds CrashModuleInitializationImpl from an AuthenticationManager and a CrashSdk; the field
 * named crashInitialization holds the CrashSdk.
 */
public final class CrashModuleInitializationImpl_Factory implements c_2<CrashModuleInitializationImpl> {
    private final a_2<AuthenticationManager> authenticationManager;
    private final a_2<CrashSdk> crashInitialization;

    @Override
    public CrashModuleInitializationImpl get() {
        // Both dependencies are resolved per get() call, so the CrashSdk is looked up only when
        // this module object is built.
        return newInstance(this.authenticationManager.get(), this.crashInitialization.get());
    }

    public CrashModuleInitializationImpl_Factory(a_2<AuthenticationManager> authenticationManager, a_2<CrashSdk> crashInitialization) {
        this.authenticationManager = authenticationManager;
        this.crashInitialization = crashInitialization;
    }

    public static CrashModuleInitializationImpl_Factory create(a_2<AuthenticationManager> authenticationManager, a_2<CrashSdk> crashInitialization) {
        return new CrashModuleInitializationImpl_Factory(authenticationManager, crashInitialization);
    }

    public static CrashModuleInitializationImpl newInstance(AuthenticationManager authenticationManager, CrashSdk crashSdk) {
        return new CrashModuleInitializationImpl(authenticationManager, crashSdk);
    }
}
