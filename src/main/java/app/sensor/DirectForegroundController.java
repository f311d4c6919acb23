/*
 * Starts and stops the foreground recording path by local broadcast. startForeground registers a
 * RecordingServiceStarterReceiver once and then broadcasts the start action. stopForeground
 * unregisters the receiver, clears the flag and stops the service through the Controller. The
 * atomic flag ties the two together, so repeated starts send repeated broadcasts but register only
 * one receiver.
 */
package app.sensor;

import android.content.Intent;
import android.content.IntentFilter;

import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DirectForegroundController implements SessionControl {
    public final LocalBroadcastManager localBroadcastManager;
    public final RecordingServiceStarterReceiver receiver = new RecordingServiceStarterReceiver();
    public final Controller serviceStarter;
    public final AtomicBoolean startedFlag = new AtomicBoolean(false);

    public DirectForegroundController(Controller serviceStarter, LocalBroadcastManager localBroadcastManager) {
        SensorHelpers.checkParameterNotNull(serviceStarter, "serviceStarter");
        SensorHelpers.checkParameterNotNull(localBroadcastManager, "localBroadcastManager");
        this.serviceStarter = serviceStarter;
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    public final void cancelPendingStart() {
    }

    @Override
    public final void startForeground(boolean z) {
        Map details = kotlin.collections.MapsKt.emptyMap();
        LoggerFacade.instance.logInfo(DirectForegroundController.class.getSimpleName(), "Direct start foreground", details, null);
        // The receiver is registered only once until the next stop
        if (!this.startedFlag.getAndSet(true)) {
            // Registration comes before the broadcast below, so the receiver already matches the
            // action when it is sent.
            this.localBroadcastManager.registerReceiver(this.receiver, new IntentFilter("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"));
        }
        // The start broadcast goes out on every call, not only on the first.
        this.localBroadcastManager.sendBroadcast(new Intent("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"));
    }

    @Override
    public final void stopForeground() {
        Map details = kotlin.collections.MapsKt.emptyMap();
        LoggerFacade.instance.logInfo(DirectForegroundController.class.getSimpleName(), "Direct stop foreground", details, null);
        this.localBroadcastManager.unregisterReceiver(this.receiver);
        // Resetting the flag lets the next startForeground register the receiver again.
        this.startedFlag.set(false);
        this.serviceStarter.stop();
    }
}
