/*
 * Reports as an int code whether the app is exempt from permission auto-revoke: 1 when
 * PackageManager reports it whitelisted, 0 when it does not.
 */
package app.sensor;

import android.content.pm.PackageManager;

public final class AutoRevokeChecker implements CodeProvider {
    public final IntProvider2 applicationInfoProvider;
    public final PackageManager packageManager;

    public AutoRevokeChecker(PackageManager packageManager, IntProvider2 applicationInfoProvider) {
        SensorHelpers.checkParameterNotNull(packageManager, "packageManager");
        SensorHelpers.checkParameterNotNull(applicationInfoProvider, "applicationInfoProvider");
        this.packageManager = packageManager;
        this.applicationInfoProvider = applicationInfoProvider;
    }

    @Override
    public final int code() {
        // -1 when auto-revoke does not exist (below API 30)
        if (this.applicationInfoProvider.getFirst() >= 30) {
            // isAutoRevokeWhitelisted exists only from API 30, so this call must stay behind the
            // version check above.
            return this.packageManager.isAutoRevokeWhitelisted() ? 1 : 0;
        }
        return -1;
    }
}
