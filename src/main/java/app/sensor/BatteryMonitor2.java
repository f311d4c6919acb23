/*
 * Reads the sticky battery-changed broadcast to report whether the device is charging and how full
 * the battery is, as a fraction.
 */
package app.sensor;

import android.content.Intent;

public final class BatteryMonitor2 implements ThresholdProvider {
    public final StickyIntentFetcher stickyIntentFetcher;

    public BatteryMonitor2(StickyIntentFetcher stickyIntentFetcher) {
        SensorHelpers.checkParameterNotNull(stickyIntentFetcher, "stickyIntentFetcher");
        this.stickyIntentFetcher = stickyIntentFetcher;
    }

    @Override
    public final boolean isEnabled() {
        boolean charging;
        // Both methods lock on this, so concurrent battery queries on one instance run one at a
        // time.
        synchronized (this) {
            Intent intent = this.stickyIntentFetcher.fetch("android.intent.action.BATTERY_CHANGED");
            Integer num = null;
            if (intent != null) {
                num = Integer.valueOf(intent.getIntExtra("status", -1));
            }
            // A missing intent and a missing status extra both give -1, which falls through to not
            // charging.
            int status = num != null ? num.intValue() : -1;
            // 2 = charging, 5 = full
            if (status != 2) {
                if (status != 5) {
                    charging = false;
                    return charging;
                }
            }
            charging = true;
            return charging;
        }
    }

    @Override
    public final float getThreshold() {
        float level;
        synchronized (this) {
            Intent intent = this.stickyIntentFetcher.fetch("android.intent.action.BATTERY_CHANGED");
            // Level divided by scale gives a fraction, e.g. 45 of 100 yields 0.45; with no sticky
            // intent the battery is reported as full, 1.0.
            level = intent != null ? ((float) intent.getIntExtra("level", -1)) / ((float) intent.getIntExtra("scale", -1)) : 1.0f;
        }
        return level;
    }
}
