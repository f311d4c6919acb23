/*
 * Chooses which AppStandbyBucketWrapper the SDK uses, based on the Android version: the object
 * from the impl provider on Android 28 or newer, and the object from the preApi28 provider
 * otherwise. It holds no state and is reached through the INSTANCE singleton.
 */
package com.talvario.mobilesdk.appstate.internal.appstandby;

import javax.inject.Provider;

import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import kotlin.jvm.internal.Intrinsics;

public final class AppStandbyBucketModule {
    public static final AppStandbyBucketModule INSTANCE = new AppStandbyBucketModule();

    private AppStandbyBucketModule() {}

    public final AppStandbyBucketWrapper getAppStandbyBucketWrapper(
            BuildVersion buildVersion,
            Provider impl,
            Provider preApi28
    ) {
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        Intrinsics.checkNotNullParameter(impl, "impl");
        Intrinsics.checkNotNullParameter(preApi28, "preApi28");

        AppStandbyBucketWrapper appStandbyBucketWrapper;

        // Only the chosen provider's get() is called, so the other implementation is never built;
        // for example, on Android 27 impl is left untouched.
        if (buildVersion.isAndroid28OrNewer()) {
            Object instance = impl.get();
            // A null from either provider fails here with a NullPointerException, before the cast
            // is attempted.
            Intrinsics.checkNotNull(instance);
            appStandbyBucketWrapper = (AppStandbyBucketWrapper) instance;
        } else {
            Object instance = preApi28.get();
            Intrinsics.checkNotNull(instance);
            appStandbyBucketWrapper = (AppStandbyBucketWrapper) instance;
        }

        return appStandbyBucketWrapper;
    }
}
