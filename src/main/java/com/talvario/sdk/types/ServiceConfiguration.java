package com.talvario.sdk.types;

import android.content.ComponentName;

/**
 * What the app gives the SDK at Sdk.init: the app server's base URL and API key, the app's trip
 * recording service and its receiver of service notifications, and its build settings.
 */
public abstract class ServiceConfiguration {

    /** The base URL of the app server. */
    public abstract String getEndpoint();

    /** The app's API key for the app server. */
    public abstract String getCmtApiKey();

    /** The app's subclass of CmtService. */
    public abstract ComponentName getTripRecordingService();

    /** The app's receiver of the SDK's service notifications. */
    public abstract ComponentName getAnomalyReceiver();

    public boolean isReleaseMode() {
        return true;
    }

    public boolean isCrashAssistEnabled() {
        return false;
    }
}
