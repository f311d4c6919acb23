/*
 * Reports the version code of the installed Google Play services package. When the package is not
 * installed, it logs a warning and returns null instead of throwing.
 */
package app.sensor;

import android.content.pm.PackageManager;

import app.sensor.LoggerFacade;

public final class PlayServicesVersionProvider implements VersionProvider {
    public final PackageManager packageManager;

    public PlayServicesVersionProvider(PackageManager packageManager) {
        SensorHelpers.checkParameterNotNull(packageManager, "packageManager");
        this.packageManager = packageManager;
    }

    @Override
    public final Integer getVersion() {
        Integer num;
        try {
            // Flags of 0 request no extra package details; only versionCode is read.
            num = Integer.valueOf(this.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            String simpleName = PlayServicesVersionProvider.class.getSimpleName();
            LoggerFacade.instance.logWarning(simpleName, "Play services missing from device.", kotlin.collections.MapsKt.emptyMap(), e);
            // null is the only signal callers get that the package is missing, so they must check
            // for it before unboxing.
            num = null;
        }
        return num;
    }
}
