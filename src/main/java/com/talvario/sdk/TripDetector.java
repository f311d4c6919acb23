package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.internal.config.ConfigurationPropertiesKt;

import app.sensor.FlowInterop;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Hands trip broadcasts (bootstrap, WiFi and tag events) to the SDK's service, which decides on
 * trips; the request's id and trigger go along as extras. The start/stop changes that the service
 * sends here once it has acted on them go no further.
 */
public class TripDetector {
    static final String EXTRA_REQUEST_ID = "com.talvario.bgtripdetector.extra.REQUEST_ID";
    static final String EXTRA_TRIGGER = "com.talvario.bgtripdetector.extra.TRIGGER";

    private static TripDetector instance;

    TripDetector() {
    }

    public static synchronized TripDetector getInstance(Context context) {
        if (instance == null) {
            instance = new TripDetector();
        }
        return instance;
    }

    public void handle(Intent intent, TripRequest request) {
        if (!Sdk.isInitialized()) {
            CLog.w("TripDetector", "SDK is not initialized, dropping " + request);
            return;
        }
        if ("com.talvario.action.START_STOP_CHANGE".equals(intent.getAction())) {
            CLog.v("TripDetector", "seen " + request);
            return;
        }
        // The trip recording service is the legacy detection's: under the unified detector it never goes foreground
        // (CmtServiceListener) and the detector selector stops it, so it is not started. The effective configuration
        // decides, as it does for the selector, which switches before the typed configuration is written.
        if (ConfigurationPropertiesKt.isUddEnabled(FlowInterop.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) ->
                FlowKt.first(SdkComponentImpl.getInstance().getSdkConfiguration().getEffectiveConfig(), completion)))) {
            CLog.v("TripDetector", "unified detector, dropping " + request);
            return;
        }
        // The service intent factory points the copy at the trip recording service (a service intent must be explicit).
        Intent forward = SdkComponentImpl.getInstance().getServiceIntentFactory().createIntent(new Intent(intent));
        forward.putExtra(EXTRA_REQUEST_ID, request.id);
        forward.putExtra(EXTRA_TRIGGER, request.trigger);
        CLog.v("TripDetector", "handle " + intent.getAction() + " " + request);
        SdkComponentImpl.getInstance().getServiceStarter().start(forward);
    }
}
