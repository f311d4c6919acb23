/*
 * Turns a broadcast intent about an application's data being cleared into a DataClearedEvent
 * stamped with the current time. It pushes that event to the event sink and then records a
 * one-line text form of it in the debug info sink. The constructor only stores its three
 * collaborators and creates a logger tagged "DD.DataCleared". onReceive does all the work on each
 * call and keeps no state between calls.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared;

import android.content.Intent;
import android.net.Uri;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.DataClearedEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LoggersKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DataClearedReceiverImpl implements DataClearedReceiver {
    private final TimeProvider timeProvider;
    private final EventSink eventSink;
    private final DebugInfoSink debugInfoSink;
    private final Logger log;

    public DataClearedReceiverImpl(TimeProvider timeProvider, @BootstrapperModule.Bootstrapper EventSink eventSink, DebugInfoSink debugInfoSink) {
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(eventSink, "eventSink");
        Intrinsics.checkNotNullParameter(debugInfoSink, "debugInfoSink");
        this.timeProvider = timeProvider;
        this.eventSink = eventSink;
        this.debugInfoSink = debugInfoSink;
        this.log = LoggersKt.logger("DD.DataCleared");
    }

    /**
     * Uses only the package name, so an intent without data prints as
     * "DataClearedEvent(package=null)".
     */
    private final String getDebug(DataClearedEvent dataClearedEvent) {
        return "DataClearedEvent(package=" + dataClearedEvent.getPackageName() + ")";
    }

    public final Logger getLog() {
        return this.log;
    }

    @Override
    public void onReceive(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The time is read once, before the intent is parsed, and that single value is what the
        // pushed event carries.
        DdTime now = TimeProviderExtKt.now(this.timeProvider);
        // The package name of the cleared app is the scheme-specific part of the intent data
        Uri data = intent.getData();
        // An intent with no data URI still produces an event, only with a null package name, so
        // consumers must accept null here.
        DataClearedEvent dataClearedEvent = new DataClearedEvent(now, data != null ? data.getSchemeSpecificPart() : null);
        // The event goes to the event sink before its text reaches the debug sink.
        this.eventSink.push(dataClearedEvent);
        this.debugInfoSink.pushEvent(getDebug(dataClearedEvent));
    }
}
