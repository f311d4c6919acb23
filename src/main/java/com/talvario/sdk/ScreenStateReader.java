package com.talvario.sdk;

import android.content.Context;
import android.os.PowerManager;

/**
 * Reads whether the screen is on (the device is interactive).
 */
public class ScreenStateReader {
    private final PowerManager powerManager;

    public ScreenStateReader(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /** True when the screen is on; also true when the power service can't be had. */
    public boolean isInteractive() {
        return powerManager == null || powerManager.isInteractive();
    }
}
