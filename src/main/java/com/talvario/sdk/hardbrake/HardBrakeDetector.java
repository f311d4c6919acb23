package com.talvario.sdk.hardbrake;

import android.content.Context;

import com.talvario.sdk.SdkComponentImpl;

/**
 * Reports the hard brakes the sensor engine detects to one listener at a time.
 */
public abstract class HardBrakeDetector {

    /** The SDK's detector; the SDK must be initialised. */
    public static HardBrakeDetector get(Context context) {
        return SdkComponentImpl.getInstance().getHardBrakeDetector();
    }

    /** Sets the listener, replacing the previous one; null stops the reports. */
    public abstract void setListener(HardBrakeEventListener listener);
}
