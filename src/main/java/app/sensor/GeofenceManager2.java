/*
 * Manages a location geofence for the sensor engine, gated on the fine-location permission. start
 * removes the geofences tied to the shared pending intent. stop fetches the last known location
 * and passes it to a registrar. The pending intent and the fused location client are built lazily
 * on first use and then reused, so start and stop work with the same intent. Exceptions thrown in
 * either path are logged, not rethrown.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.dratetec.mobilesdk.sensorengine.internal.ForegroundStartIntentProvider;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceRegistrar;
import com.dratetec.mobilesdk.sensorengine.internal.LocationClientLoader;

import app.sensor.LoggerFacade;

import java.util.concurrent.TimeUnit;

public final class GeofenceManager2 implements Startable2 {
    public static final long GEOFENCE_EXPIRATION_MS;
    public static final int REQUEST_CODE;

    public final Context context;

    public final PermissionChecker permissionChecker;

    public final kotlin.Lazy pendingIntent;
    public final kotlin.Lazy locationClient;
    public final GeofencingClient geofencingClient;

    static {
        REQUEST_CODE = 0;
        // Five minutes converted to milliseconds, which is 300000.
        GEOFENCE_EXPIRATION_MS = TimeUnit.MINUTES.toMillis(5);
    }

    public GeofenceManager2(Context context, PermissionChecker permissionChecker, FusedLocationClientProvider2 fusedLocationClientProvider, GeofencingClient geofencingClient) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(fusedLocationClientProvider, "fusedLocationClientProvider");
        SensorHelpers.checkParameterNotNull(geofencingClient, "geofenceClient");
        this.context = context;
        this.permissionChecker = permissionChecker;
        this.geofencingClient = geofencingClient;
        // The intent is created only when a geofence call first needs it, and every later call
        // gets that same instance.
        this.pendingIntent = kotlin.LazyKt.lazy(new ForegroundStartIntentProvider(this));
        this.locationClient = kotlin.LazyKt.lazy(new LocationClientLoader(fusedLocationClientProvider, this));
    }

    @Override
    public final void start() {
        // Without fine-location permission, start does nothing and logs nothing.
        if (this.permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                GeofencingClient geofencingClient = this.geofencingClient;
                Object value = this.pendingIntent.getValue();
                SensorHelpers.checkNotNullExpressionValue(value, "getValue(...)");
                // Removal is keyed by the pending intent, so it clears whatever geofences were
                // registered against that intent.
                geofencingClient.removeGeofences((PendingIntent) value);
            } catch (Throwable th) {
                String simpleName = GeofenceManager2.class.getSimpleName();
                // Any throwable is logged as fatal and swallowed, so start never fails its caller.
                LoggerFacade.instance.logFatal(simpleName, "Failed to cancel geofence", kotlin.collections.MapsKt.emptyMap(), th);
            }
        }
    }

    @Override
    public final void stop() {
        if (this.permissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                addGeofences();
                String simpleName = GeofenceManager2.class.getSimpleName();
                // This is logged once the location lookup has been issued. The registrar runs
                // later, in the success callback, so this line does not confirm any registration.
                LoggerFacade.instance.logError(simpleName, "Requested instant geofence", kotlin.collections.MapsKt.emptyMap(), null);
            } catch (Throwable th) {
                String simpleName2 = GeofenceManager2.class.getSimpleName();
                LoggerFacade.instance.logFatal(simpleName2, "Exception requesting geofence", kotlin.collections.MapsKt.emptyMap(), th);
            }
        } else {
            String simpleName3 = GeofenceManager2.class.getSimpleName();
            LoggerFacade.instance.logWarning(simpleName3, "Permission ACCESS_FINE_LOCATION missing", kotlin.collections.MapsKt.emptyMap(), null);
        }
    }

    public final void addGeofences() {
        // The client may be null. With a null client or a null task, no geofence is requested and
        // no failure is reported.
        com.google.android.gms.location.FusedLocationProviderClient value = (com.google.android.gms.location.FusedLocationProviderClient) this.locationClient.getValue();
        if (value != null) {
            com.google.android.gms.tasks.Task task = value.getLastLocation();
            if (task != null) {
                GeofenceRegistrar geofenceRegistrar = new GeofenceRegistrar(this);
                // The success callback runs on the main thread and hands the last location to the
                // registrar. That location can be null when the device has none cached.
                task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, location -> geofenceRegistrar.invoke((android.location.Location) location));
                // Lookup failures arrive later through this listener, so the catch in stop never
                // sees them.
                task.addOnFailureListener(new LocationFailureListener(this, 0));
            }
        }
    }
}
