package com.talvario.mobilesdk.appstate.tminternal.appstandby;

/**
 * Tells which app standby bucket the system has put this app in.
 */
public interface AppStandbyBucketWrapper {
    AppStandbyBucket getCurrentBucket();
}
