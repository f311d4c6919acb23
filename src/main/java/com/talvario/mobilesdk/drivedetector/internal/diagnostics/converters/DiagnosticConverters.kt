/*
 * Extension functions that turn detector statuses and events into diagnostic event records, each
 * forwarding unchanged to a static converter. Status snapshots (permission list, battery) take a
 * systemMillis value from the caller. Event conversions (geofence breaks, activity, activity
 * transition, state change) take an AgeFormatter instead. App status takes neither. Both geofence
 * break kinds yield the same GeofenceBreakDiagnosticEvent type.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters

import com.talvario.mobilesdk.appstate.tminternal.AppStatus
import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryStatus
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ActivityDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.AppStateEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BatteryDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.GeofenceBreakDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.PermissionDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.StateChangeDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.UatDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionStatus
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter

// Kotlin access to the diagnostic converters of the *DiagnosticExtKt and AppStateExtKt classes.

internal fun List<PermissionStatus>.toDiagnosticEvent(systemMillis: Long): PermissionDiagnosticEvent =
    PermissionDiagnosticExtKt.toDiagnosticEvent(this, systemMillis)

/**
 * Unlike the other converters, this one takes neither a timestamp nor a formatter.
 */
internal fun AppStatus.toDiagnosticEvent(): AppStateEvent = AppStateExtKt.toDiagnosticEvent(this)

/**
 * systemMillis is handed on unchanged, as for the permission list.
 */
internal fun BatteryStatus.toDiagnosticEvent(systemMillis: Long): BatteryDiagnosticEvent =
    BatteryDiagnosticExtKt.toDiagnosticEvent(this, systemMillis)

/**
 * The formatter is passed through; this wrapper does no formatting of its own.
 */
internal fun GeofenceBreakEvent.toDiagnosticEvent(ageFormatter: AgeFormatter): GeofenceBreakDiagnosticEvent =
    GeofenceBreakDiagnosticExtKt.toDiagnosticEvent(this, ageFormatter)

/**
 * Gives the same result type as the automatic break above, through an overload in the same helper
 * class.
 */
internal fun ManualGeofenceBreakEvent.toDiagnosticEvent(ageFormatter: AgeFormatter): GeofenceBreakDiagnosticEvent =
    GeofenceBreakDiagnosticExtKt.toDiagnosticEvent(this, ageFormatter)

/**
 * Formatter passed through unchanged.
 */
internal fun ActivityEvent.toDiagnosticEvent(ageFormatter: AgeFormatter): ActivityDiagnosticEvent =
    ActivityDiagnosticExtKt.toDiagnosticEvent(this, ageFormatter)

internal fun UatEvent.toDiagnosticEvent(ageFormatter: AgeFormatter): UatDiagnosticEvent =
    UatDiagnosticExtKt.toDiagnosticEvent(this, ageFormatter)

/**
 * Formatter passed through unchanged, as for the other event converters.
 */
internal fun StateChange.toDiagnosticEvent(ageFormatter: AgeFormatter): StateChangeDiagnosticEvent =
    StateChangeDiagnosticExtKt.toDiagnosticEvent(this, ageFormatter)
