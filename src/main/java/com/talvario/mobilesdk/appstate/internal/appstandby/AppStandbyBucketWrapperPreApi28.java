/*
 * Fallback wrapper for Android versions before 28 that always answers PreAndroid28, because the
 * standby bucket cannot be queried on those versions.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket;
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;

public final class AppStandbyBucketWrapperPreApi28 implements AppStandbyBucketWrapper {
    @Override
    public AppStandbyBucket getCurrentBucket() {
        return AppStandbyBucket.PreAndroid28.INSTANCE;
    }
}
