package com.talvario.mobilesdk.fgs.internal;

import android.app.Service;

/**
 * The foreground service types (ServiceInfo.FOREGROUND_SERVICE_TYPE_* flags) the service may
 * start with now.
 */
public interface FgsTypeGetter {
    int getFgsTypes(Service service);
}
