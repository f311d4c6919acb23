/*
 * Reads the app's current standby bucket from UsageStatsManager and converts the raw integer into
 * an AppStandbyBucket value. Known bucket codes map to shared singleton objects, and any other
 * code is kept as data in an Other instance.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import android.app.usage.UsageStatsManager;

import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket;
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class AppStandbyBucketWrapperImpl implements AppStandbyBucketWrapper {
    public AppStandbyBucketWrapperImpl(UsageStatsManager usageStatsManager) {
        Intrinsics.checkNotNullParameter(usageStatsManager, "usageStatsManager");

        this.usageStatsManager = usageStatsManager;
    }

    @Override
    public AppStandbyBucket getCurrentBucket() {
        // UsageStatsManager.getAppStandbyBucket exists only from Android 28, which is why
        // AppStandbyBucketModule selects this class only on Android 28 or newer.
        return toAppStandbyBucket(this.usageStatsManager.getAppStandbyBucket());
    }

    /**
     * For example, 30 yields Frequent.INSTANCE and 45 yields Restricted.INSTANCE.
     */
    private final AppStandbyBucket toAppStandbyBucket(int bucket) {
        switch (bucket) {
            case 10:
                return AppStandbyBucket.Active.INSTANCE;
            case 20:
                return AppStandbyBucket.WorkingSet.INSTANCE;
            case 30:
                return AppStandbyBucket.Frequent.INSTANCE;
            case 40:
                return AppStandbyBucket.Rare.INSTANCE;
            case 45:
                return AppStandbyBucket.Restricted.INSTANCE;
            // Unknown codes allocate a new Other that keeps the raw number, so 5 becomes Other(5)
            // and the original value is not lost.
            default:
                return new AppStandbyBucket.Other(bucket);
        }
    }

    private final UsageStatsManager usageStatsManager;
}
