/*
 * Turns one keyed diagnostic event into its JSON text for storage or output.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.KeyedDiagnosticEvent;

public interface DiagnosticEventSerializer {
    String encodeToJsonString(KeyedDiagnosticEvent keyedDiagnosticEvent);
}
