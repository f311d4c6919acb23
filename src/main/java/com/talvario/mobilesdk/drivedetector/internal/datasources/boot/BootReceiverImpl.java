/*
 * Turns each intent handed to onReceive into a BootEvent stamped with the current time from the
 * time provider, and pushes it to the event sink marked with the Bootstrapper qualifier. The
 * intent itself is never read, so its action or extras make no difference to the event.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.boot;

import android.content.Intent;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule;
import com.talvario.mobilesdk.drivedetector.internal.event.BootEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class BootReceiverImpl implements BootReceiver {
    private final EventSink eventSink;
    private final TimeProvider timeProvider;

    public BootReceiverImpl(TimeProvider timeProvider, @BootstrapperModule.Bootstrapper EventSink eventSink) {
        this.timeProvider = timeProvider;
        this.eventSink = eventSink;
    }

    @Override
    public void onReceive(Intent intent) {
        this.eventSink.push(new BootEvent(TimeProviderExtKt.now(this.timeProvider)));
    }
}
