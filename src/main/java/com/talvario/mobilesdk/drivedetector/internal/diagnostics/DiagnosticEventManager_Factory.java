/*
 * Creates DiagnosticEventManager objects by pairing a serializer with a time provider. On each get
 * call, both values are read from their providers and cast to the needed types.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializer;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class DiagnosticEventManager_Factory implements Factory<DiagnosticEventManager> {
    private final Provider diagnosticEventSerializerProvider;
    private final Provider timeProvider;

    /**
     * The first provider must yield a DiagnosticEventSerializer and the second a TimeProvider,
     * because get casts them in that order.
     */
    public DiagnosticEventManager_Factory(Provider provider, Provider provider2) {
        this.diagnosticEventSerializerProvider = provider;
        this.timeProvider = provider2;
    }

    public static DiagnosticEventManager_Factory create(Provider provider, Provider provider2) {
        return new DiagnosticEventManager_Factory(provider, provider2);
    }

    /**
     * Direct construction path, shared by get.
     */
    public static DiagnosticEventManager newInstance(DiagnosticEventSerializer diagnosticEventSerializer, TimeProvider timeProvider2) {
        return new DiagnosticEventManager(diagnosticEventSerializer, timeProvider2);
    }

    @Override
    public DiagnosticEventManager get() {
        return newInstance((DiagnosticEventSerializer) this.diagnosticEventSerializerProvider.get(), (TimeProvider) this.timeProvider.get());
    }
}
