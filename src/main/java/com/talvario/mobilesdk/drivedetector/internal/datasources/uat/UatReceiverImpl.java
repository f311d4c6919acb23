/*
 * Turns an incoming Intent into UatEvent pushes: it extracts the Play services transition result,
 * wraps it with the current boot count, and sends one event per transition to the
 * Bootstrapper-qualified EventSink, all sharing a single receive timestamp.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import android.content.Intent;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;
import com.google.android.gms.location.ActivityTransitionResult;

public final class UatReceiverImpl implements UatReceiver {
    private final EventSink eventSink;
    private final TimeProvider timeProvider;

    public UatReceiverImpl(TimeProvider timeProvider, @BootstrapperModule.Bootstrapper EventSink eventSink) {
        this.timeProvider = timeProvider;
        this.eventSink = eventSink;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatReceiver
    public void onReceive(Intent intent) {
        GoogleActivityTransitionResult googleActivityTransitionResult;
        // A null intent, or one with no extractable result, is ignored silently and pushes
        // nothing.
        if (intent == null) {
            return;
        }
        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if (result == null) {
            return;
        }
        googleActivityTransitionResult = new GoogleActivityTransitionResult(result, this.timeProvider.bootCount());
        // Taken once before the loop, so every event from one intent carries the same receive time
        // while each keeps its own elapsed nanos.
        DdTime now = TimeProviderExtKt.now(this.timeProvider);
        for (final GoogleActivityTransitionEvent osActivityTransitionEvent : googleActivityTransitionResult.getTransitionEvents()) {
            // Events are pushed in source order.
            this.eventSink.push(new UatEvent(now, osActivityTransitionEvent));
        }
    }
}
