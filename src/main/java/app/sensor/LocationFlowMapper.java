/*
 * Builds the location collector's flow from raw readings. The provider's flow is observed with the
 * location configuration and mapped with this object as context. LocationFlowTransform runs
 * through onStart before upstream collection, and upstream errors are passed to a failure logger
 * instead of reaching the collector.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorFailureLogger2;
import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowTransform;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class LocationFlowMapper extends Collector {
    public final LocationDataBuilder dataConverter;
    public final FlowSource locationProvider;
    public final TimingSource timeProvider;

    public LocationFlowMapper(LocationDataBuilder dataConverter, FlowSource locationProvider, TimingSource timeProvider) {
        Intrinsics.checkNotNullParameter(dataConverter, "dataConverter");
        Intrinsics.checkNotNullParameter(locationProvider, "locationProvider");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        this.dataConverter = dataConverter;
        this.locationProvider = locationProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Flow createFlow(CollectorConfiguration sensorConfiguration) {
        // The cast throws ClassCastException for any other configuration type, so callers must
        // pass a LocationConfiguration.
        LocationConfiguration locationConfiguration = (LocationConfiguration) sensorConfiguration;
        Flow flow = this.locationProvider.observeReading(locationConfiguration);
        MappedFlow mappedFlow = new MappedFlow(flow, this, 3);
        LocationFlowTransform locationFlowTransform = new LocationFlowTransform(this, null);
        // onStart runs its action before the first upstream value is collected, each time the flow
        // is collected.
        kotlinx.coroutines.flow.Flow transformedFlow = kotlinx.coroutines.flow.FlowKt.onStart(mappedFlow, locationFlowTransform);
        CollectorFailureLogger2 failureLogger = new CollectorFailureLogger2(3, null);
        // Errors thrown anywhere above this point are caught and handled by failureLogger. Errors
        // thrown inside the downstream collector are not covered.
        return FlowInterop.catchFlow(transformedFlow, failureLogger);
    }
}
