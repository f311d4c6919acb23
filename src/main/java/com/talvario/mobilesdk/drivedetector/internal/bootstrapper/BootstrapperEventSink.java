/*
 * Turns a Bootstrapper into an EventSink. Each pushed event is passed synchronously to the
 * bootstrapper's handleEvent, with no buffering or filtering in between.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import com.talvario.mobilesdk.drivedetector.internal.event.Event;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;

public final class BootstrapperEventSink implements EventSink {
    private final Bootstrapper bootstrapper;

    public BootstrapperEventSink(Bootstrapper bootstrapper) {
        this.bootstrapper = bootstrapper;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.event.EventSink
    public void push(Event event) {
        this.bootstrapper.handleEvent(event);
    }
}
