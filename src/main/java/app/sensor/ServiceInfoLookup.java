/*
 * Looks up manifest information for a service class of this app through the PackageManager.
 */
package app.sensor;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ServiceInfoLookup implements ServiceInfoProvider {
    public final PackageManager packageManager;
    public final Context context;

    public ServiceInfoLookup(PackageManager packageManager, Context context) {
        SensorHelpers.checkParameterNotNull(packageManager, "packageManager");
        SensorHelpers.checkParameterNotNull(context, "context");
        this.packageManager = packageManager;
        this.context = context;
    }

    @Override public final ServiceInfo getServiceInfo2(Class className) {
        try {
            SensorHelpers.checkParameterNotNull(className, "clazz");
            // The component uses this context's package name plus the class, so the lookup targets
            // this package.
            ComponentName componentName = new ComponentName(this.context, className);
            // Flags 0 requests no extra metadata. An undeclared service raises
            // PackageManager.NameNotFoundException, a checked exception that sneakyThrow rethrows
            // as is.
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);
            SensorHelpers.checkNotNullMessage(serviceInfo, "getServiceInfo(...)");
            return serviceInfo;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure, the original exception type reaches callers unchanged.
        throw (T) thrown;
    }
}
