/*
 * Converts a car connection OS event into a diagnostic event holding its system millis, a readable
 * age and the connection type as text.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.CarConnectionDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionOsEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class CarConnectionDiagnosticExtKt {
    /**
     * Codes 0, 1 and 2 map to the not-connected, native and projection names; any other code, say
     * 7, becomes "unknown:7".
     */
    private static final String getSerialized(int i) {
        return i != 0 ? i != 1 ? i != 2 ? "unknown:" + i : "CONNECTION_TYPE_PROJECTION" : "CONNECTION_TYPE_NATIVE" : "CONNECTION_TYPE_NOT_CONNECTED";
    }

    public static final CarConnectionDiagnosticEvent toDiagnostic(CarConnectionOsEvent carConnectionOsEvent, AgeFormatter ageFormatter) {
        return new CarConnectionDiagnosticEvent(carConnectionOsEvent.getTime().getSystemMillis(), ageFormatter.prettyAgeFromDdTime(carConnectionOsEvent.getTime()), getSerialized(carConnectionOsEvent.getConnectionType()));
    }
}
