/*
 * Turns location updates into a flow of location tuples. createFlow asks the location provider for
 * updates under the tuple configuration and maps each one through a LocationTupleEmitter. It runs
 * a start action when collection begins and hands failures to a logging handler. idleFlow replaces
 * the base idle flow with one built from CollectorStopFlow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationCollectorStarter;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorFailureLogger;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStopFlow;

import kotlinx.coroutines.flow.Flow;

public final class LocationTupleCollector extends Collector {
    public final TimestampValidator tupleConverter;
    public final FlowSource locationProvider;
    public final TimingSource timeProvider;

    public LocationTupleCollector(TimestampValidator tupleConverter, FlowSource locationProvider, TimingSource timeProvider) {
        this.tupleConverter = tupleConverter;
        this.locationProvider = locationProvider;
        this.timeProvider = timeProvider;
    }

    // Lets the stop-flow lambda reach the base implementation.
    public static final kotlinx.coroutines.flow.Flow<Object> baseStopFlow(LocationTupleCollector collector) {
        return collector.superStopFlow();
    }

    @Override
    public final Flow createFlow(CollectorConfiguration configuration) {
        // A configuration of any other class throws ClassCastException here; applyConfiguration
        // pairs this collector with LocationTupleConfiguration.
        LocationTupleConfiguration tupleConfiguration = (LocationTupleConfiguration) configuration;
        Flow locations = this.locationProvider.observeChanges(tupleConfiguration);
        // The merged map of kind 23 (androidx.datastore.core.m_2) can't be told from its one call site;
        // the updates go on to the tuple mapping as they come.
        Flow mapped = locations;
        // Each collection of tuples starts its own collection of the location updates, wrapping
        // the downstream collector and this collector in a fresh LocationTupleEmitter.
        Flow tuples = (collector, continuation) -> mapped.collect(new LocationTupleEmitter((kotlinx.coroutines.flow.FlowCollector) collector, this), continuation);
        LocationCollectorStarter onStart = new LocationCollectorStarter(this, null);
        Flow started = kotlinx.coroutines.flow.FlowKt.onStart(tuples, onStart);
        CollectorFailureLogger onFailure = new CollectorFailureLogger(3, null);
        return FlowInterop.catchFlow(started, onFailure);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow idleFlow() {
        return kotlinx.coroutines.flow.FlowKt.flow(new CollectorStopFlow(this, null));
    }

    /**
     * Calls Collector.idleFlow() directly; the static accessor can't use super itself, and calling
     * idleFlow() on the instance would run the override instead.
     */
    private kotlinx.coroutines.flow.Flow superStopFlow() {
        return super.idleFlow();
    }
}
