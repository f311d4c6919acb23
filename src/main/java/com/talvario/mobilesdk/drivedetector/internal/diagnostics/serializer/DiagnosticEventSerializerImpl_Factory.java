/*
 * Dagger factory that builds DiagnosticEventSerializerImpl from a Json provider. create wraps a
 * provider in a factory, and get or newInstance construct the serializer.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class DiagnosticEventSerializerImpl_Factory implements Factory<DiagnosticEventSerializerImpl> {
    private final Provider<Json> jsonProvider;

    @Override
    public DiagnosticEventSerializerImpl get() {
        // Asks the provider for Json on every call and builds a fresh serializer each time; any
        // reuse depends on the provider and on scoping outside this class.
        return newInstance((Json) this.jsonProvider.get());
    }

    public DiagnosticEventSerializerImpl_Factory(Provider<Json> provider) {
        this.jsonProvider = provider;
    }

    public static DiagnosticEventSerializerImpl_Factory create(Provider<Json> provider) {
        return new DiagnosticEventSerializerImpl_Factory(provider);
    }

    /**
     * Builds from a ready Json without going through any provider.
     */
    public static DiagnosticEventSerializerImpl newInstance(Json json) {
        return new DiagnosticEventSerializerImpl(json);
    }
}
