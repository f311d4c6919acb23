/*
 * Handles broadcast intents carrying Play Services geofencing results. It parses the intent into a
 * GeofencingEvent, wraps it with the current boot count and stamps it with the current time. It
 * then emits either one GeofenceErrorEvent or one GeofenceBreakEvent per triggering geofence. Each
 * event's text goes to the debug sink just before the event goes to the event sink. A null intent,
 * an unparsable intent, or a success without a triggering location or geofence list produces
 * nothing, and no state is kept between calls.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import android.content.Intent;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTypeExtKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;
import com.talvario.mobilesdk.drivedetector.internal.util.TimeProviderExtKt;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceReceiverImpl implements GeofenceReceiver {
    private final DebugInfoSink debugInfoSink;
    private final EventSink eventSink;
    private final TimeProvider timeProvider;

    public GeofenceReceiverImpl(DebugInfoSink debugInfoSink2, TimeProvider timeProvider2, @BootstrapperModule.Bootstrapper EventSink eventSink2) {
        Intrinsics.checkNotNullParameter(debugInfoSink2, "debugInfoSink");
        Intrinsics.checkNotNullParameter(timeProvider2, "timeProvider");
        Intrinsics.checkNotNullParameter(eventSink2, "eventSink");
        this.debugInfoSink = debugInfoSink2;
        this.timeProvider = timeProvider2;
        this.eventSink = eventSink2;
    }

    /**
     * Produces text such as "GeofenceBreak(Enter, X)", where the transition uses its pretty name
     * but the type is printed with its own toString.
     */
    public final String getDebug$drive_detector_release(GeofenceBreakEvent geofenceBreakEvent) {
        Intrinsics.checkNotNullParameter(geofenceBreakEvent, "<this>");
        return "GeofenceBreak(" + GeofenceTransitionPrettyKt.getPretty(geofenceBreakEvent.getGeofenceTransition()) + ", " + geofenceBreakEvent.getGeofenceId().getType() + ")";
    }

    /**
     * Prints the raw error code from Play Services as it was received.
     */
    public final String getDebug$drive_detector_release(GeofenceErrorEvent geofenceErrorEvent) {
        Intrinsics.checkNotNullParameter(geofenceErrorEvent, "<this>");
        return "GeofenceError(" + geofenceErrorEvent.getErrorCode() + ")";
    }

    @Override
    public void onReceive(Intent intent) {
        // A null intent is ignored with nothing pushed or logged.
        if (intent != null) {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            // fromIntent yielding null ends handling silently.
            if (geofencingEvent != null) {
                AndroidGeofencingEvent androidGeofencingEvent = new AndroidGeofencingEvent(geofencingEvent, this.timeProvider.bootCount());
                // One timestamp is shared by every event built from this intent, so several break
                // events carry the same time.
                DdTime now = TimeProviderExtKt.now(this.timeProvider);
                if (androidGeofencingEvent.getHasError()) {
                    EventSink eventSink3 = this.eventSink;
                    GeofenceErrorEvent geofenceErrorEvent = new GeofenceErrorEvent(now, androidGeofencingEvent.getErrorCode());
                    // Only the error event is emitted when an error is present; the transition and
                    // geofences are not looked at.
                    this.debugInfoSink.pushEvent(getDebug$drive_detector_release(geofenceErrorEvent));
                    eventSink3.push(geofenceErrorEvent);
                } else {
                    OsLocation triggeringLocation = androidGeofencingEvent.getTriggeringLocation();
                    // Without a triggering location no break event is emitted, even if geofences
                    // are listed.
                    if (triggeringLocation != null) {
                        List<OsGeofence> triggeringGeofences = androidGeofencingEvent.getTriggeringGeofences();
                        if (triggeringGeofences != null) {
                            // One break event per triggering geofence
                            for (OsGeofence geofence : triggeringGeofences) {
                                EventSink eventSink4 = this.eventSink;
                                // With two triggering geofences, two events result, sharing the
                                // time, mapped transition and location, each carrying the domain
                                // ID recovered from its own request ID.
                                GeofenceBreakEvent geofenceBreakEvent2 = new GeofenceBreakEvent(now, GeofenceTypeExtKt.toGeofenceTransition(androidGeofencingEvent.getGeofenceTransition()), GeofencePlantRequestMapperKt.toDomainId(geofence.getRequestId()), null, triggeringLocation);
                                this.debugInfoSink.pushEvent(getDebug$drive_detector_release(geofenceBreakEvent2));
                                eventSink4.push(geofenceBreakEvent2);
                            }
                        }
                    }
                }
            }
        }
    }
}
