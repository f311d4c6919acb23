/*
 * Supplies the CrashSdk by resolving a CmtCrashFactory and a CmtCrashConfigurationFactory from
 * their providers and passing both to CrashModule.companion.provideCmtCrash, which initializes the
 * crash SDK. This class caches no result, so each get() leads to another initCrash call with a
 * newly created configuration.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.crash.internal.CrashSdk;
import com.talvario.sdk.internal.crash.CmtCrashConfigurationFactory;
import com.talvario.sdk.internal.crash.CmtCrashFactory;

import dagger.internal.Preconditions;

public final class CrashModule_Companion_ProvideCmtCrashFactory implements Factory<CrashSdk> {
    private final Provider<CmtCrashConfigurationFactory> cmtCrashConfigurationFactoryProvider;
    private final Provider<CmtCrashFactory> cmtCrashFactoryProvider;

    /**
     * The first argument is the crash factory provider and the second is the configuration
     * provider, the reverse of the field declaration order. Swapping them would not compile,
     * because the generic types differ.
     */
    public CrashModule_Companion_ProvideCmtCrashFactory(Provider<CmtCrashFactory> provider, Provider<CmtCrashConfigurationFactory> provider2) {
        this.cmtCrashFactoryProvider = provider;
        this.cmtCrashConfigurationFactoryProvider = provider2;
    }

    public static CrashModule_Companion_ProvideCmtCrashFactory create(Provider<CmtCrashFactory> provider, Provider<CmtCrashConfigurationFactory> provider2) {
        return new CrashModule_Companion_ProvideCmtCrashFactory(provider, provider2);
    }

    public static CrashSdk provideCmtCrash(CmtCrashFactory cmtCrashFactory, CmtCrashConfigurationFactory cmtCrashConfigurationFactory) {
        CrashSdk provideCmtCrash = CrashModule.companion.provideCmtCrash(cmtCrashFactory, cmtCrashConfigurationFactory);
        // A null CrashSdk from initCrash becomes a NullPointerException here instead of reaching
        // dependents.
        Preconditions.checkNotNullFromProvides(provideCmtCrash);
        return provideCmtCrash;
    }

    @Override // javax.inject.Provider
    public CrashSdk get() {
        // Java evaluates arguments left to right, so the crash factory is resolved before the
        // configuration factory.
        return provideCmtCrash(this.cmtCrashFactoryProvider.get(), this.cmtCrashConfigurationFactoryProvider.get());
    }
}
