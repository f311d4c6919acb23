/*
 * Exposes the diagnostics Json configuration from the module companion as a Dagger factory, backed
 * by a single shared factory instance.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory implements Factory<Json> {
    public static DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call asks the companion for its Json and throws if the companion returns null, because
     * a provides method may not yield null.
     */
    public static Json provideDiagnosticJson() {
        Json provideDiagnosticJson = DiagnosticsModule.Companion.provideDiagnosticJson();
        Preconditions.checkNotNullFromProvides(provideDiagnosticJson);
        return provideDiagnosticJson;
    }

    @Override
    public Json get() {
        return provideDiagnosticJson();
    }

    /**
     * The holder class defers creating the singleton factory until the holder is first touched
     * through create.
     */
    public static final class InstanceHolder {
        private static final DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory INSTANCE = new DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory();

        private InstanceHolder() {}
    }
}
