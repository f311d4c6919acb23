/*
 * Assembles UatRequesterImpl from providers of a Context, an ActivityRecognitionClient, a
 * BuildVersion and a PermissionChecker; create stores them, and get reads each once per call,
 * casts it and passes all four to newInstance, so every get returns a new requester.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.ActivityRecognitionClient;

public final class UatRequesterImpl_Factory implements Factory {
    private final Provider activityRecognitionClientProvider;
    private final Provider buildVersionProvider;
    private final Provider contextProvider;
    private final Provider permissionCheckerProvider;

    /**
     * Argument order is context, recognition client, build version, permission checker, matching
     * newInstance but not the field declaration order; keep them aligned, because raw Provider
     * types let a misordered binding compile and fail only at the cast in get.
     */
    public UatRequesterImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.contextProvider = provider;
        this.activityRecognitionClientProvider = provider2;
        this.buildVersionProvider = provider3;
        this.permissionCheckerProvider = provider4;
    }

    public static UatRequesterImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new UatRequesterImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static UatRequesterImpl newInstance(Context context, ActivityRecognitionClient activityRecognitionClient, BuildVersion buildVersion, PermissionChecker permissionChecker) {
        return new UatRequesterImpl(context, activityRecognitionClient, buildVersion, permissionChecker);
    }

    @Override
    public UatRequesterImpl get() {
        return newInstance((Context) this.contextProvider.get(), (ActivityRecognitionClient) this.activityRecognitionClientProvider.get(), (BuildVersion) this.buildVersionProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get());
    }
}
