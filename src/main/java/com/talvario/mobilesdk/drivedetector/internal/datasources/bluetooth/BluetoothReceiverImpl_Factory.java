/*
 * Dagger factory that builds a BluetoothReceiverImpl from five providers of its dependencies.
 * create only stores the providers. Each get call asks every provider for a value and passes the
 * values to newInstance in the order the constructor expects: time provider, event sink, build
 * version, permission checker, debug info sink. Whether a call gets a new or a shared dependency
 * is up to each provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class BluetoothReceiverImpl_Factory implements Factory {
    private final Provider buildVersionProvider;
    private final Provider debugInfoSinkProvider;
    private final Provider eventSinkProvider;
    private final Provider permissionCheckerProvider;
    private final Provider timeProvider;

    public BluetoothReceiverImpl_Factory(Provider timeProvider, Provider eventSinkProvider, Provider buildVersionProvider, Provider permissionCheckerProvider, Provider debugInfoSinkProvider) {
        this.timeProvider = timeProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.buildVersionProvider = buildVersionProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.debugInfoSinkProvider = debugInfoSinkProvider;
    }

    @Override
    public BluetoothReceiverImpl get() {
        // The casts are needed because the providers are raw types, so a provider bound to the
        // wrong type fails here with a ClassCastException rather than earlier.
        return newInstance((TimeProvider) this.timeProvider.get(), (EventSink) this.eventSinkProvider.get(), (BuildVersion) this.buildVersionProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get(), (DebugInfoSink) this.debugInfoSinkProvider.get());
    }

    public static BluetoothReceiverImpl_Factory create(Provider timeProvider, Provider eventSinkProvider, Provider buildVersionProvider, Provider permissionCheckerProvider, Provider debugInfoSinkProvider) {
        return new BluetoothReceiverImpl_Factory(timeProvider, eventSinkProvider, buildVersionProvider, permissionCheckerProvider, debugInfoSinkProvider);
    }

    /**
     * Builds the receiver straight from given dependencies and skips the providers, so callers can
     * supply instances themselves.
     */
    public static BluetoothReceiverImpl newInstance(TimeProvider timeProvider, EventSink eventSink, BuildVersion buildVersion, PermissionChecker permissionChecker, DebugInfoSink debugInfoSink) {
        return new BluetoothReceiverImpl(timeProvider, eventSink, buildVersion, permissionChecker, debugInfoSink);
    }
}
