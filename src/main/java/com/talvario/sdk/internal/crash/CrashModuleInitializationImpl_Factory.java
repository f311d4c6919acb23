/*
 * Dagger factory for CrashModuleInitializationImpl. It holds providers for the authentication
 * manager and for a CrashSdk, and get() resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package com.talvario.sdk.internal.crash;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.crash.internal.CrashSdk;

public final class CrashModuleInitializationImpl_Factory implements Factory<CrashModuleInitializationImpl> {
    private final Provider<AuthenticationManager> authenticationManager;
    /**
     * Despite the field name, this supplies a CrashSdk object, which becomes the second
     * constructor argument.
     */
    private final Provider<CrashSdk> crashInitialization;

    @Override
    public CrashModuleInitializationImpl get() {
        // Resolves the authentication manager first, then the CrashSdk, on every call, producing a
        // new instance each time.
        return newInstance(this.authenticationManager.get(), this.crashInitialization.get());
    }

    public CrashModuleInitializationImpl_Factory(Provider<AuthenticationManager> authenticationManager, Provider<CrashSdk> crashInitialization) {
        this.authenticationManager = authenticationManager;
        this.crashInitialization = crashInitialization;
    }

    public static CrashModuleInitializationImpl_Factory create(Provider<AuthenticationManager> authenticationManager, Provider<CrashSdk> crashInitialization) {
        return new CrashModuleInitializationImpl_Factory(authenticationManager, crashInitialization);
    }

    public static CrashModuleInitializationImpl newInstance(AuthenticationManager authenticationManager, CrashSdk crashSdk) {
        return new CrashModuleInitializationImpl(authenticationManager, crashSdk);
    }
}
