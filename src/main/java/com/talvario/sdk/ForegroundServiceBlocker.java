package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.internal.config.ConfigurationPropertiesKt;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ServiceIntentFactory;

import app.sensor.FlowInterop;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Starts and stops the trip recording service for the legacy code. Starts go through the SDK's
 * ForegroundServiceLauncher, which holds a start back while the OS does not allow one from the
 * background, until an event unblocks it (boot, package update, OS state change, trigger).
 */
public class ForegroundServiceBlocker {

    private static final String TAG = "ForegroundServiceBlocker";

    private static ForegroundServiceBlocker instance;

    private final Context context;

    ForegroundServiceBlocker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ForegroundServiceBlocker get(Context context) {
        if (instance == null) {
            instance = new ForegroundServiceBlocker(context);
        }
        return instance;
    }

    public static ForegroundServiceBlocker get(CoreEnv env) {
        return get(env.getContext());
    }

    private ServiceIntentFactory intentFactory() {
        return SdkComponentImpl.getInstance().getServiceIntentFactory();
    }

    private ForegroundServiceLauncher launcher() {
        return SdkComponentImpl.getInstance().getServiceLauncher();
    }

    /** Starts the service with the trip-start action. */
    public void start() {
        start(null);
    }

    /**
     * Starts the service with the given command, aimed at the trip recording service; not under the unified
     * detector, where the service never goes foreground (CmtServiceListener) and the detector selector stops it. The
     * effective configuration that the selector follows decides.
     */
    public void start(Intent command) {
        Intent intent = intentFactory().createIntent(command);
        if (ConfigurationPropertiesKt.isUddEnabled(FlowInterop.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) ->
                FlowKt.first(SdkComponentImpl.getInstance().getSdkConfiguration().getEffectiveConfig(), completion)))) {
            CLog.v(TAG, "unified detector, not starting " + intent.getAction());
            return;
        }
        CLog.v(TAG, "start " + intent.getAction());
        launcher().startForegroundService(intent);
    }

    public void stop() {
        CLog.v(TAG, "stop");
        context.stopService(intentFactory().createIntent(null));
    }

    /** The trip service stopping itself (TelematicsManager's stopSelf). */
    public void stopService() {
        stop();
    }

    /** Lets a start that was held back go ahead; from names the event that allows it. */
    public void unblockStartForegroundService(String from) {
        launcher().unblockStartForegroundService(from);
    }
}
