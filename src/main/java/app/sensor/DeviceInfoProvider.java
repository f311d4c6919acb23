/*
 * Implements Identifiers over an Android Context. The device ID and Wi-Fi name are computed lazily
 * by initializer objects that receive this provider, while the version name is read from the
 * package manager on every call.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.DeviceIdInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.WifiNameInitializer;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoProvider implements Identifiers {
    public final Context context;
    public final kotlin.Lazy deviceId;
    public final kotlin.Lazy wifiName;

    public DeviceInfoProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // kotlin.LazyKt.lazy defaults to synchronized mode, so each initializer's successful
        // result is computed once and then cached, even across threads.
        this.deviceId = kotlin.LazyKt.lazy(new DeviceIdInitializer(this));
        this.wifiName = kotlin.LazyKt.lazy(new WifiNameInitializer(this));
    }

    @Override
    public final String getDeviceId() {
        // A null device ID throws here instead of reaching callers; getWifiName has no such check
        // and may return null.
        Object value = this.deviceId.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (String) value;
    }

    @Override
    public final String getWifiName() {
        return (String) this.wifiName.getValue();
    }

    /** The host app's version name, read from the package manager; empty when it has none. */
    @Override
    public final String getVersionName() {
        try {
            String versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
