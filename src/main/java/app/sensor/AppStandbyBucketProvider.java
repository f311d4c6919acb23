/*
 * Reports the calling app's current standby bucket from UsageStatsManager through the generic
 * size() accessor, reading it afresh on every call rather than caching it.
 */
package app.sensor;

import android.app.usage.UsageStatsManager;

public final class AppStandbyBucketProvider implements Sized {
    public final UsageStatsManager usageStatsManager;

    public AppStandbyBucketProvider(UsageStatsManager usageStatsManager) {
        SensorHelpers.checkParameterNotNull(usageStatsManager, "usageStatsManager");
        this.usageStatsManager = usageStatsManager;
    }

    @Override
    public final int size() {
        return this.usageStatsManager.getAppStandbyBucket();
    }
}
