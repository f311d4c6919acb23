package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ExternalTripCallback;
import com.talvario.sdk.types.RecordingLevel;

/**
 * Starts and stops trips on the app's command, for the external drive detectors
 * (EXTERNAL_ONLY, EXTERNAL_WITH_TAG).
 * <p>The command goes to the SDK's trip recording service as a START_STOP_CHANGE; the callback
 * hears of the result when the service reports the new recording state.</p>
 */
public class ExternalTripManager {
    private static final String TAG = "ExternalTripManager";
    private static final String ACTION_START_STOP_CHANGE = "com.talvario.action.START_STOP_CHANGE";
    private static final String EXTRA_START_STOP_CHANGE = "com.talvario.extra.START_STOP_CHANGE";
    private static final String ACTION_RECORDING_STATE_CHANGE = "com.talvario.action.RECORDING_STATE_CHANGE";
    private static final String EXTRA_RECORDING_STATE_CHANGE_DATA = "com.talvario.extra.RECORDING_STATE_CHANGE_DATA";
    // A stop's state change is sent only after the trip stop upload, so the wait is generous.
    private static final long RESULT_TIMEOUT_MS = 30000;

    private static ExternalTripManager instance;

    private final Context context;
    private final LocalBroadcastManager localBroadcastManager;
    private final ServiceStarter serviceStarter;
    private final ServiceIntentFactory serviceIntentFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ExternalTripManager(Context context, ServiceStarter serviceStarter, ServiceIntentFactory serviceIntentFactory) {
        this.context = context.getApplicationContext();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
        this.serviceStarter = serviceStarter;
        this.serviceIntentFactory = serviceIntentFactory;
    }

    /**
     * Throws if the SDK has not been initialized; the service parts come from the SDK component.
     */
    public static synchronized ExternalTripManager get(Context ctx) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new ExternalTripManager(ctx,
                    SdkComponentImpl.getInstance().getServiceStarter(),
                    SdkComponentImpl.getInstance().getServiceIntentFactory());
        }
        return instance;
    }

    /**
     * Starts a trip. Only an external drive detector takes trips from the app, and a trip already
     * recording is not started again.
     *
     * @param driveId the drive id to record under, or null to let the SDK make one
     */
    public void startTrip(String driveId, ExternalTripCallback callback) {
        DriveDetectorType detector = AppConfiguration.getConfiguration(context).getActiveDriveDetector();
        if (detector != DriveDetectorType.EXTERNAL_ONLY && detector != DriveDetectorType.EXTERNAL_WITH_TAG) {
            callback.onError("drive detector " + detector + " does not take external trips");
            return;
        }
        if (CmtService.isInDrive()) {
            callback.onError("a trip is already in progress");
            return;
        }
        send(StartStopTuple.getExternalTripStart(driveId), RecordingLevel.HIGH, callback);
    }

    /**
     * Stops the trip in progress.
     */
    public void stopTrip(ExternalTripCallback callback) {
        if (!CmtService.isInDrive()) {
            callback.onError("no trip in progress");
            return;
        }
        send(StartStopTuple.getStop(DriveStartStopMethod.MANUAL), RecordingLevel.LOW, callback);
    }

    private void send(StartStopTuple tuple, final RecordingLevel expected, final ExternalTripCallback callback) {
        final Runnable[] timeout = new Runnable[1];
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (expected.equals(intent.getParcelableExtra(EXTRA_RECORDING_STATE_CHANGE_DATA))) {
                    finish(timeout, this, callback, null);
                }
            }
        };
        timeout[0] = () -> {
            // The service may have changed state without a broadcast yet (a stop waits for its
            // upload): the state it holds decides.
            boolean reached = (expected == RecordingLevel.HIGH) == CmtService.isInDrive();
            finish(timeout, receiver, callback, reached ? null : "timed out waiting for the trip " + (expected == RecordingLevel.HIGH ? "start" : "stop"));
        };
        // Registered before the command goes out so the state change it causes is heard.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(ACTION_RECORDING_STATE_CHANGE));
        handler.postDelayed(timeout[0], RESULT_TIMEOUT_MS);

        Intent intent = serviceIntentFactory.createIntent(new Intent(ACTION_START_STOP_CHANGE));
        intent.putExtra(EXTRA_START_STOP_CHANGE, tuple);
        CLog.i(TAG, "sending " + tuple + " to the trip recording service");
        try {
            serviceStarter.start(intent);
        } catch (RuntimeException e) {
            CLog.e(TAG, "cannot start the trip recording service", e);
            finish(timeout, receiver, callback, String.valueOf(e.getMessage()));
        }
    }

    /** Reports once: the first of the state change, the timeout or a failure to send wins. */
    private void finish(Runnable[] timeout, BroadcastReceiver receiver, ExternalTripCallback callback, String error) {
        synchronized (timeout) {
            if (timeout[0] == null) {
                return;
            }
            handler.removeCallbacks(timeout[0]);
            timeout[0] = null;
        }
        localBroadcastManager.unregisterReceiver(receiver);
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }
}
