/*
 * Looks up the manifest entry of one of this app's own Service classes and returns its
 * ServiceInfo. The component is identified by the context's package name plus the class, and
 * PackageManager resolves it. An unregistered class makes the lookup fail with an exception that
 * is rethrown unchecked.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.manifestinfo;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo.ManifestInfo;

public final class ManifestInfoImpl implements ManifestInfo {
    private final PackageManager packageManager;
    private final Context context;

    public ManifestInfoImpl(PackageManager packageManager, Context context) {
        this.packageManager = packageManager;
        this.context = context;
    }

    @Override
    public <T extends Service> ServiceInfo getServiceInfo(Class<T> clazz) {
        // Uses the context's package, so only services declared by this app resolve.
        ComponentName componentName = new ComponentName(context, clazz);
        try {
            // Flag 0 asks for the basic ServiceInfo only, so optional data such as the meta-data
            // bundle is not loaded.
            return packageManager.getServiceInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A class that the manifest does not declare lands here, and NameNotFoundException
            // reaches the caller undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
