/*
 * Dagger factory that exposes the DiagnosticEventSource produced by UddModule.Companion. It has no
 * fields, so one shared instance, held in a nested holder class, is returned by every create()
 * call.
 */
package com.talvario.sdk.internal.udd;

import dagger.internal.Factory;

import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource;

import dagger.internal.Preconditions;

public final class UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory implements Factory {

    public abstract static class InstanceHolder {
        private static final UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory instance;

        public static UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory getInstance() {
            return instance;
        }

        static {
            // The static initializer runs when InstanceHolder is first used. The instance is
            // therefore created on the first create(), and JVM class initialization ensures this
            // happens only once.
            instance = new UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory();
        }
    }

    @Override
    public DiagnosticEventSource get() {
        return provideDiagnosticEventSource$core_release();
    }

    public static UddModule_Companion_ProvideDiagnosticEventSource$core_releaseFactory create() {
        return InstanceHolder.getInstance();
    }

    public static DiagnosticEventSource provideDiagnosticEventSource$core_release() {
        DiagnosticEventSource diagnosticEventSource = UddModule.Companion.provideDiagnosticEventSource$core_release();
        // A null from the module becomes a NullPointerException here instead of reaching whatever
        // consumes the source.
        Preconditions.checkNotNull(diagnosticEventSource);
        return diagnosticEventSource;
    }
}
