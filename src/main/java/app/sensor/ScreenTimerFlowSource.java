/*
 * Builds a screen-state flow. Display updates are mapped, buffered, reshaped by
 * ScreenStateTransform and then mapped again, with the engine clock exposed through getClock.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateTransform;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

public final class ScreenTimerFlowSource extends Collector implements UiEventSource {
    public final StatusFlowProvider displayWrapper;
    public final TimingSource timeProvider;
    public final TimedValue filterEngineTimeProvider;

    public ScreenTimerFlowSource(StatusFlowProvider statusFlowProvider, TimingSource timingSource, TimedValue timedValue) {
        SensorHelpers.checkParameterNotNull(statusFlowProvider, "displayWrapper");
        SensorHelpers.checkParameterNotNull(timingSource, "timeProvider");
        SensorHelpers.checkParameterNotNull(timedValue, "filterEngineTimeProvider");
        this.displayWrapper = statusFlowProvider;
        this.timeProvider = timingSource;
        this.filterEngineTimeProvider = timedValue;
    }

    @Override // app.sensor.Collector
    public final Flow createFlow(CollectorConfiguration configuration) {
        // Throws ClassCastException if given any configuration other than a ScreenConfiguration.
        ScreenConfiguration screenConfiguration = (ScreenConfiguration) configuration;
        Flow displayFlow = this.displayWrapper.observe();
        // transformLatest cancels a running ScreenStateTransform block whenever a new display
        // value arrives, so only the newest state is finished. MappingFlow modes 0 and 1 form the
        // stages before and after it.
        return new MappingFlow(FlowKt.transformLatest(FlowKt.buffer(new MappingFlow(displayFlow, this, 0), Channel.BUFFERED, BufferOverflow.SUSPEND), new ScreenStateTransform(screenConfiguration, null)), this, 1);
    }

    @Override
    public final TimedValue getClock() {
        return this.filterEngineTimeProvider;
    }
}
