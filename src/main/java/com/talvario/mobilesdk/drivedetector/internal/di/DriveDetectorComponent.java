/*
 * Declares the entry points of the drive detector's dependency graph. Each accessor hands out one
 * wired object: the bootstrapper, the detector, the debug and diagnostic sources, the broadcast
 * receivers or the timed wakelock helper. The nested Builder takes an Android Context and produces
 * the graph.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.Bootstrapper;
import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.boot.BootReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared.DataClearedReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatReceiver;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks;
import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource;
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource;
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

public interface DriveDetectorComponent {

    DebugInfoSource debugInfo();

    DiagnosticEventSource diagnosticEventSource();

    Bootstrapper bootstrapper();

    DriveDetector driveDetector();

    BootReceiver bootReceiver();

    GeofenceReceiver geofenceReceiver();

    DataClearedReceiver dataClearedReceiver();

    BluetoothReceiver bluetoothReceiver();

    TimedWakelocks timedWakelocks();

    UatReceiver uatReceiver();

    interface Builder {
        /**
         * Supplies the Android Context that the graph binds. It returns the builder, so the call
         * can be chained before build.
         */
        Builder bindContext(Context context);

        /**
         * Completes the builder and returns a component whose accessors are the ones declared
         * above.
         */
        DriveDetectorComponent build();
    }
}
