/*
 * Keeps one process-wide AppComponents reference in a static field that setup code must assign
 * before anything reads it through getApiComponent. The getter never returns null and fails
 * instead.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.AppVersionProviderInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.AutoRevokePermissionCheckerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.BatteryCheckerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.BatteryOptimizationCheckerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.DeviceAlarmStandbyBucketProviderInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthCheckerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.LocationServicesAccuracyStateProviderInitializer;

public abstract class ApiComponentHolder {
    /**
     * Public and mutable, and null until it is assigned. Until then every call to getApiComponent
     * fails.
     */
    public static AppComponents apiComponent;

    static {
        // Lazy holders are created here; their results are not kept.
        kotlin.LazyKt.lazy(AppVersionProviderInitializer.INSTANCE);
        kotlin.LazyKt.lazy(BatteryCheckerInitializer.INSTANCE);
        kotlin.LazyKt.lazy(BatteryOptimizationCheckerInitializer.INSTANCE);
        kotlin.LazyKt.lazy(DeviceAlarmStandbyBucketProviderInitializer.INSTANCE);
        kotlin.LazyKt.lazy(LocationAuthCheckerInitializer.INSTANCE);
        kotlin.LazyKt.lazy(LocationServicesAccuracyStateProviderInitializer.INSTANCE);
        kotlin.LazyKt.lazy(AutoRevokePermissionCheckerInitializer.INSTANCE);
    }

    /**
     * Reads the field once into a local, so the null check and the return see the same value. On
     * null it reports the uninitialized property under the name _apiComponent rather than handing
     * back null.
     */
    public static AppComponents getApiComponent() {
        AppComponents appComponent2 = apiComponent;
        if (appComponent2 == null) {
            SensorHelpers.throwUninitializedProperty("_apiComponent");
            throw null;
        }
        return appComponent2;
    }
}
