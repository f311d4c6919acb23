/*
 * A cold flow that collects the source again each time it is collected. Every item passes through
 * a GeofenceExitFilter bound to one fence location, geofence configuration and geofence collector
 * before reaching the caller's collector.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final LocationFix fenceLocation;
    public final GeofenceConfiguration geofenceConfig;
    public final GeofenceCollector geofenceCollector;
    public final Flow source;

    public FilteredFlow(Flow source, LocationFix fenceLocation, GeofenceConfiguration geofenceConfig, GeofenceCollector geofenceCollector) {
        this.source = source;
        this.fenceLocation = fenceLocation;
        this.geofenceConfig = geofenceConfig;
        this.geofenceCollector = geofenceCollector;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new filter is built for each collect, so state held in the filter itself does not
        // carry over. A suspension marker is returned as is, and anything else becomes Unit.
        Object collect = this.source.collect(new GeofenceExitFilter(this.geofenceCollector, this.geofenceConfig, this.fenceLocation, flowCollector), continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
