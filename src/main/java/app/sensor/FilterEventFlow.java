/*
 * Turns phone-state events into a collector flow for a PhoneConfiguration. Events are folded into
 * a running state and repeated states are dropped. Each new state restarts a timeout-and-retry
 * stage built from that configuration. The result is wrapped in a CaseFlow that is also given this
 * collector.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.TimeoutRetryLambda;
import com.dratetec.mobilesdk.sensorengine.internal.TransitionStateFunction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FilterEventFlow extends Collector {

    public final PhoneStateSource phoneWrapper;
    public final TimingSource timeProvider;

    public final TimedValue filterEngineTimeProvider;

    @Override
    public final Flow createFlow(CollectorConfiguration configElement) {
        // Any other CollectorConfiguration subtype fails here with ClassCastException.
        PhoneConfiguration phoneConfiguration = (PhoneConfiguration) configElement;
        Flow phoneEvents = phoneWrapper.getFlow();
        Integer initial = 0;
        TransitionStateFunction transitionStateFunction = new TransitionStateFunction(3, null);
        // scan starts from 0, so 0 is emitted before any phone event arrives. transformLatest
        // cancels the running block whenever a new distinct state arrives.
        Flow flowOn = FlowKt.transformLatest(FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.scan(phoneEvents, initial, transitionStateFunction)),
                new TimeoutRetryLambda(phoneConfiguration, null));
        return new CaseFlow(flowOn, this, 14);
    }

    public FilterEventFlow(PhoneStateSource phoneWrapper, TimingSource timeProvider, TimedValue filterEngineTimeProvider) {
        SensorHelpers.checkParameterNotNull(phoneWrapper, "phoneWrapper");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.phoneWrapper = phoneWrapper;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }
}
