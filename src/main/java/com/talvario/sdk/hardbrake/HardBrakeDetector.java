package com.talvario.sdk.hardbrake;

import android.content.Context;

import com.talvario.sdk.SdkComponentImpl;

/**
 * Reports the hard brakes the sensor engine detects to one listener at a time.
 */
public abstract class HardBrakeDetector {

    private static HardBrakeDetector instance;

    /**
     * The SDK's detector, the same on every call (the SDK component makes a new one each time it is asked); the SDK
     * must be initialised.
     */
    public static synchronized HardBrakeDetector get(Context context) {
        if (instance == null) {
            instance = SdkComponentImpl.getInstance().getHardBrakeDetector();
        }
        return instance;
    }

    /** Sets the listener, replacing the previous one; null stops the reports. */
    public abstract void setListener(HardBrakeEventListener listener);
}
