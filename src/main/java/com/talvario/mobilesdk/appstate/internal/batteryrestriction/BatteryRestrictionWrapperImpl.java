/*
 * Reports how the platform restricts this app's battery use. It reads the activity manager and the
 * power manager on each getState call and caches nothing. The constructor rejects null for each of
 * its four dependencies.
 */
package com.talvario.mobilesdk.appstate.internal.batteryrestriction;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionState;
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionWrapper;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryRestrictionWrapperImpl implements BatteryRestrictionWrapper {
    private final BuildVersion buildVersion;
    private final PowerManager powerManager;
    private final ActivityManager activityManager;
    private final Context context;

    public BatteryRestrictionWrapperImpl(BuildVersion buildVersion, PowerManager powerManager, ActivityManager activityManager, Context context) {
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        Intrinsics.checkNotNullParameter(powerManager, "powerManager");
        Intrinsics.checkNotNullParameter(activityManager, "activityManager");
        Intrinsics.checkNotNullParameter(context, "context");
        this.buildVersion = buildVersion;
        this.powerManager = powerManager;
        this.activityManager = activityManager;
        this.context = context;
    }

    @Override
    public BatteryRestrictionState getState() {
        // Background restriction takes priority over the optimization check. From Android 28 a
        // restricted app reports BackgroundRestricted whatever its exemption status. Older builds
        // skip the query, since isBackgroundRestricted exists only from API 28.
        if (this.buildVersion.isAndroid28OrNewer() && this.activityManager.isBackgroundRestricted()) {
            return BatteryRestrictionState.BackgroundRestricted;
        }
        // An exemption from battery optimizations for this app's own package gives Unoptimized,
        // and anything else gives Optimized.
        return this.powerManager.isIgnoringBatteryOptimizations(this.context.getPackageName()) ? BatteryRestrictionState.Unoptimized : BatteryRestrictionState.Optimized;
    }
}
