/*
 * Collector that builds a telephony flow from the phone state source, observed with a 10000 ms
 * argument. The flow is wrapped twice in SwitchingFlow3 with this collector, using variants 0 and
 * 1, and consecutive duplicates are dropped between the two wrappers.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class TimeoutFlowProvider extends Collector {
    public final PhoneStateSource phoneWrapper;
    public final TimedValue filterEngineTimeProvider;

    public TimeoutFlowProvider(PhoneStateSource phoneStateSource, TimedValue timedValue) {
        super();
        SensorHelpers.checkParameterNotNull(phoneStateSource, "phoneWrapper");
        SensorHelpers.checkParameterNotNull(timedValue, "filterEngineTimeProvider");
        this.phoneWrapper = phoneStateSource;
        this.filterEngineTimeProvider = timedValue;
    }

    @Override
    public Flow createFlow(CollectorConfiguration flowConfig) {
        // The configuration must be a TelephoneTupleConfiguration; any other type throws
        // ClassCastException.
        TelephoneTupleConfiguration telephoneTupleConfiguration = (TelephoneTupleConfiguration)flowConfig;
        long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
        // The inner wrapper (variant 0) applies first, distinctUntilChanged then suppresses
        // repeated values, and the outer wrapper (variant 1) sees only changes.
        return new SwitchingFlow3(
                FlowKt.distinctUntilChanged(new SwitchingFlow3(this.phoneWrapper.observe(timeoutMillis), this, 0)),
                this, 1);
    }
}
