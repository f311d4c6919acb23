/*
 * Failure callback for Google Play services tasks, shared by two call sites that caseIndex tells
 * apart. Index 0 logs a warning that the last location could not be fetched, and any other value
 * logs an error that the geofence request failed. Both log under GeofenceManager2's simple name,
 * with empty metadata and the exception attached.
 */
package app.sensor;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final int caseIndex;
    public final GeofenceManager2 geofenceManager;

    public LocationFailureListener(GeofenceManager2 geofenceManager, int i) {
        this.caseIndex = i;
        this.geofenceManager = geofenceManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        GeofenceManager2 geofenceManager = this.geofenceManager;
        switch (this.caseIndex) {
            case 0: {
                // geofenceManager is only null-checked here; neither branch uses it otherwise.
                Intrinsics.checkNotNullParameter(geofenceManager, "this$0");
                Intrinsics.checkNotNullParameter(exc, "exception");
                Map map = kotlin.collections.MapsKt.emptyMap();
                LoggerFacade.instance.logWarning(GeofenceManager2.class.getSimpleName(), "Failed to get last location", map, exc);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(geofenceManager, "this$0");
                Intrinsics.checkNotNullParameter(exc, "exception");
                Map map = kotlin.collections.MapsKt.emptyMap();
                LoggerFacade.instance.logError(GeofenceManager2.class.getSimpleName(), "Failed to request geofence", map, exc);
                return;
            }
        }
    }
}
