/*
 * Dagger factory that creates PermissionCheckStageImpl from a permission observer, a diagnostic
 * event sink and a time provider. Each get call asks every provider for a value and builds a new
 * instance through newInstance, which code outside injection can also call directly.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionObserver;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class PermissionCheckStageImpl_Factory implements Factory {
    private final Provider diagnosticEventSinkProvider;
    private final Provider permissionObserverProvider;
    private final Provider timeProvider;

    /**
     * Argument order follows the PermissionCheckStageImpl constructor: observer, sink, then time
     * provider; swapping two raw providers compiles but fails at the casts in get.
     */
    public PermissionCheckStageImpl_Factory(Provider permissionObserverProvider, Provider diagnosticEventSinkProvider, Provider timeProvider) {
        this.permissionObserverProvider = permissionObserverProvider;
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
        this.timeProvider = timeProvider;
    }

    @Override // javax.inject.Provider
    public PermissionCheckStageImpl get() {
        // Providers are resolved in constructor order on each call, with no caching here.
        return newInstance((PermissionObserver) this.permissionObserverProvider.get(), (DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    public static PermissionCheckStageImpl_Factory create(Provider permissionObserverProvider, Provider diagnosticEventSinkProvider, Provider timeProvider) {
        return new PermissionCheckStageImpl_Factory(permissionObserverProvider, diagnosticEventSinkProvider, timeProvider);
    }

    public static PermissionCheckStageImpl newInstance(PermissionObserver permissionObserver, DiagnosticEventSink diagnosticEventSink, TimeProvider timeProvider) {
        return new PermissionCheckStageImpl(permissionObserver, diagnosticEventSink, timeProvider);
    }
}
