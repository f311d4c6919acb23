/*
 * Declares a ServiceInfo lookup keyed by a Service subclass.
 */
package app.sensor;

import android.app.Service;
import android.content.pm.ServiceInfo;

public interface ServiceInfoProvider {
    <T extends Service> ServiceInfo getServiceInfo2(Class<T> cls);
}
