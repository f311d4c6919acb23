/*
 * Exposes fields of this app's ApplicationInfo as four ints. The ApplicationInfo is loaded once
 * through a lazy initializer and read on every getter call.
 */
package app.sensor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import com.dratetec.mobilesdk.sensorengine.internal.ApplicationInfoProvider2;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppInfoSource implements IntProvider2 {
    public final Context context;
    public final PackageManager packageManager;
    public final BuildInfo buildMaster;
    public final Lazy appInfo;

    public AppInfoSource(Context context, PackageManager packageManager, BuildInfo buildMaster) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(packageManager, "packageManager");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.context = context;
        this.packageManager = packageManager;
        this.buildMaster = buildMaster;
        // The initializer receives this instance and runs on the first getValue call. Later calls
        // reuse its result, and Kotlin's default synchronized lazy guards concurrent first access.
        this.appInfo = LazyKt.lazy(new ApplicationInfoProvider2(this));
    }

    @Override public final int getFirst() { return ((ApplicationInfo) this.appInfo.getValue()).targetSdkVersion; }
    @Override public final int getSecond() { return ((ApplicationInfo) this.appInfo.getValue()).flags; }
    @Override public final int getThird() { return ((ApplicationInfo) this.appInfo.getValue()).minSdkVersion; }
    @Override public final int getFourth() {
        // compileSdkVersion is reported only when buildMaster.isRooted() is true; otherwise -1 is
        // returned, so callers must read -1 as no value.
        return buildMaster.isRooted() ? ((ApplicationInfo) this.appInfo.getValue()).compileSdkVersion : -1;
    }
}
