/*
 * Serializes a KeyedDiagnosticEvent to a JSON string. It checks the event's runtime class against
 * fourteen event types and passes the event to that class's kotlinx.serialization serializer.
 * Every branch uses the one Json instance injected under the DiagnosticJson qualifier, so its
 * options apply to all event types alike. An event whose type is not in the chain cannot be
 * encoded and causes an exception.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticsModule;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ActivityDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.AppStateEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BatteryDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BluetoothDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BootstrapStageDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.CarConnectionDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ConfigUpdatedEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.EnvironmentDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.GeofenceBreakDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.InitActionDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.KeyedDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.PermissionDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.StateChangeDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.UatDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.WakeupDiagnosticEvent;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.Json;

public final class DiagnosticEventSerializerImpl implements DiagnosticEventSerializer {
    /**
     * Shared by every branch of encodeToJsonString and never replaced after construction.
     */
    private final Json json;

    /**
     * The DiagnosticJson qualifier selects which Json binding the injector supplies here.
     */
    public DiagnosticEventSerializerImpl(@DiagnosticsModule.DiagnosticJson Json json) {
        this.json = json;
    }

    /**
     * Checks run top to bottom and the first match wins, so if an event ever matched two checks,
     * the earlier serializer would be used. Each cast follows a successful instanceof on the same
     * class, so the casts cannot fail.
     */
    @Override // com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializer
    public String encodeToJsonString(KeyedDiagnosticEvent keyedDiagnosticEvent) {
        // Each branch must pair the class it tests with that same class's serializer. For example,
        // a BatteryDiagnosticEvent is encoded with BatteryDiagnosticEvent's serializer, producing
        // the JSON text for that event alone.
        if (keyedDiagnosticEvent instanceof BatteryDiagnosticEvent) {
            // Reading the field into a local first behaves the same as calling this.json directly.
            Json json = this.json;
            return json.encodeToString(BatteryDiagnosticEvent.Companion.serializer(), (BatteryDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof PermissionDiagnosticEvent) {
            Json json2 = this.json;
            return json2.encodeToString(PermissionDiagnosticEvent.Companion.serializer(), (PermissionDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof ActivityDiagnosticEvent) {
            Json json3 = this.json;
            return json3.encodeToString(ActivityDiagnosticEvent.Companion.serializer(), (ActivityDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof GeofenceBreakDiagnosticEvent) {
            Json json4 = this.json;
            return json4.encodeToString(GeofenceBreakDiagnosticEvent.Companion.serializer(), (GeofenceBreakDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof InitActionDiagnosticEvent) {
            Json json5 = this.json;
            return json5.encodeToString(InitActionDiagnosticEvent.Companion.serializer(), (InitActionDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof BootstrapStageDiagnosticEvent) {
            Json json6 = this.json;
            return json6.encodeToString(BootstrapStageDiagnosticEvent.Companion.serializer(), (BootstrapStageDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof StateChangeDiagnosticEvent) {
            Json json7 = this.json;
            return json7.encodeToString(StateChangeDiagnosticEvent.Companion.serializer(), (StateChangeDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof UatDiagnosticEvent) {
            Json json8 = this.json;
            return json8.encodeToString(UatDiagnosticEvent.Companion.serializer(), (UatDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof AppStateEvent) {
            Json json9 = this.json;
            return json9.encodeToString(AppStateEvent.Companion.serializer(), (AppStateEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof WakeupDiagnosticEvent) {
            Json json10 = this.json;
            return json10.encodeToString(WakeupDiagnosticEvent.Companion.serializer(), (WakeupDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof EnvironmentDiagnosticEvent) {
            Json json11 = this.json;
            return json11.encodeToString(EnvironmentDiagnosticEvent.Companion.serializer(), (EnvironmentDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof CarConnectionDiagnosticEvent) {
            Json json12 = this.json;
            return json12.encodeToString(CarConnectionDiagnosticEvent.Companion.serializer(), (CarConnectionDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof BluetoothDiagnosticEvent) {
            Json json13 = this.json;
            return json13.encodeToString(BluetoothDiagnosticEvent.Companion.serializer(), (BluetoothDiagnosticEvent) keyedDiagnosticEvent);
        } else if (keyedDiagnosticEvent instanceof ConfigUpdatedEvent) {
            Json json14 = this.json;
            return json14.encodeToString(ConfigUpdatedEvent.Companion.serializer(), (ConfigUpdatedEvent) keyedDiagnosticEvent);
        } else {
            // Reached for a null event, because instanceof is false for null, and for any
            // KeyedDiagnosticEvent subtype without a branch above. A new event type needs its own
            // branch here, or encoding it will throw NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
