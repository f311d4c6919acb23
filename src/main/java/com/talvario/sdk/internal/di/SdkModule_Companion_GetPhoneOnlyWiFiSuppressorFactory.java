/*
 * Wraps SdkModule.Companion.getPhoneOnlyWiFiSuppressor as a factory. get resolves the
 * InternalConfiguration and passes the real and no-op suppressor providers unresolved, so only the
 * one that the phone-only WiFi flag selects is built. The static method adds a null check on the
 * chosen suppressor.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_GetPhoneOnlyWiFiSuppressorFactory implements Factory {
    private final Provider configurationProvider;
    private final Provider noOpWiFiScanSuppressorProvider;
    private final Provider wiFiScanSuppressorProvider;

    /**
     * The real suppressor provider comes second and the no-op one third. Passing them the other
     * way round would turn suppression on exactly when the flag is off.
     */
    public SdkModule_Companion_GetPhoneOnlyWiFiSuppressorFactory(Provider configurationProvider, Provider wiFiScanSuppressorProvider, Provider noOpWiFiScanSuppressorProvider) {
        this.configurationProvider = configurationProvider;
        this.wiFiScanSuppressorProvider = wiFiScanSuppressorProvider;
        this.noOpWiFiScanSuppressorProvider = noOpWiFiScanSuppressorProvider;
    }

    @Override
    public PhoneOnlyWiFiSuppressor get() {
        // The flag is read through a fresh configuration lookup on every get. This factory keeps
        // no chosen suppressor between calls.
        return getPhoneOnlyWiFiSuppressor((InternalConfiguration) configurationProvider.get(), wiFiScanSuppressorProvider, noOpWiFiScanSuppressorProvider);
    }

    public static SdkModule_Companion_GetPhoneOnlyWiFiSuppressorFactory create(Provider configurationProvider, Provider wiFiScanSuppressorProvider, Provider noOpWiFiScanSuppressorProvider) {
        return new SdkModule_Companion_GetPhoneOnlyWiFiSuppressorFactory(configurationProvider, wiFiScanSuppressorProvider, noOpWiFiScanSuppressorProvider);
    }

    public static PhoneOnlyWiFiSuppressor getPhoneOnlyWiFiSuppressor(InternalConfiguration internalConfig, Provider wiFiScanSuppressor, Provider noOpWiFiScanSuppressor) {
        PhoneOnlyWiFiSuppressor phoneOnlyWiFiSuppressor = SdkModule.companion.getPhoneOnlyWiFiSuppressor(internalConfig, wiFiScanSuppressor, noOpWiFiScanSuppressor);
        // Throws NullPointerException if the companion returned null, so get never hands out a
        // null suppressor.
        Preconditions.checkNotNull(phoneOnlyWiFiSuppressor);
        return phoneOnlyWiFiSuppressor;
    }
}
