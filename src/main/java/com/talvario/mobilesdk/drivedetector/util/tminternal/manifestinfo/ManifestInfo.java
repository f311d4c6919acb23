package com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo;

import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Reads what the app's manifest declares for its own components.
 */
public interface ManifestInfo {
    <T extends Service> ServiceInfo getServiceInfo(Class<T> clazz);
}
