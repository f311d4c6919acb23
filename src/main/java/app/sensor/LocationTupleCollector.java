package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationCollectorStarter;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorFailureLogger;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStopFlow;

import kotlinx.coroutines.flow.Flow;

public final class LocationTupleCollector extends FlowSource5 {
    public final TimestampValidator tupleConverter;
    public final FlowSource locationProvider;
    public final TimingSource timeProvider;

    public LocationTupleCollector(TimestampValidator tupleConverter, FlowSource locationProvider, TimingSource timeProvider) {
        this.tupleConverter = tupleConverter;
        this.locationProvider = locationProvider;
        this.timeProvider = timeProvider;
    }

    // Lets the stop-flow lambda reach the base implementation.
    public static final kotlinx.coroutines.flow.S_2 baseStopFlow(LocationTupleCollector collector) {
        return collector.superStopFlow();
    }

    @Override
    public final Flow dataFlow(CollectorConfiguration configuration) {
        // Only a LocationTupleConfiguration is accepted; any other configuration type fails this
        // cast with ClassCastException.
        LocationTupleConfiguration tupleConfiguration = (LocationTupleConfiguration) configuration;
        Flow locations = this.locationProvider.locationUpdates(tupleConfiguration);
        androidx.datastore.core.m_2 mapped = new androidx.datastore.core.m_2(locations, 23);
        CaseFlow tuples = new CaseFlow(mapped, this, 0);
        LocationCollectorStarter onStart = new LocationCollectorStarter(this, null);
        kotlinx.coroutines.flow.q_2 started = new kotlinx.coroutines.flow.q_2(onStart, tuples);
        CollectorFailureLogger onFailure = new CollectorFailureLogger(3, null);
        return new kotlinx.coroutines.flow.r_2(started, onFailure);
    }

    @Override
    public final kotlinx.coroutines.flow.S_2 stopFlow() {
        // Returns a new flow on each call, each wrapping its own CollectorStopFlow bound to this
        // collector.
        return new kotlinx.coroutines.flow.S_2(new CollectorStopFlow(this, null));
    }

    /**
     * Needed because super calls are only legal in an instance method of this class; the static
     * baseStopFlow cannot call super on its argument.
     */
    private kotlinx.coroutines.flow.S_2 superStopFlow() {
        return super.stopFlow();
    }
}
