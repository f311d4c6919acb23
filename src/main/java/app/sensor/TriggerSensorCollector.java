/*
 * Collector that opens a trigger sensor flow with a buffer size of 17 and routes each value
 * through a SignificantMotionEmitter. It runs a HardwareSensorStartEmitter before collection
 * starts and attaches a CollectErrorHandler for failures. The static logCollectorError maps a
 * failure to a warning or a fatal log with a reason entry.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectErrorHandler;
import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorStartEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.NullSensorException;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException;

import java.util.HashMap;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerSensorCollector extends Collector {
    public final TimedValue     filterTimeProvider;
    public final ThresholdProvider              batteryInfo;
    public final int bufferSize;
    public final FlowFactory               triggerSensor;
    public final TimingSource    timeProvider;

    public TriggerSensorCollector(
            ThresholdProvider batteryInfo,
            FlowFactory triggerSensorWrapper,
            TimingSource timeProvider,
            TimedValue filterEngineTimeProvider
    ) {
        super();
        Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
        Intrinsics.checkNotNullParameter(triggerSensorWrapper, "triggerSensorWrapper");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.triggerSensor = triggerSensorWrapper;
        // Fixed here, not taken from any argument or from the configuration passed to createFlow.
        this.bufferSize = 17;
        this.timeProvider = timeProvider;
        this.batteryInfo = batteryInfo;
        this.filterTimeProvider = filterEngineTimeProvider;
    }

    public static final void logCollectorError(TriggerSensorCollector collector, Throwable cause) {
        // details always carries the collector's simple name; only the two recognised sensor
        // exceptions add a reason entry.
        Pair entry = new Pair("collector", TriggerSensorCollector.class.getSimpleName());
        HashMap details = kotlin.collections.MapsKt.hashMapOf(new Pair[]{entry});
        // A NullSensorException logs only a warning; a SensorRegistrationException is fatal, and
        // so is any other throwable, which gets no reason entry.
        if (cause instanceof NullSensorException) {
            details.put("reason", "Hardware Sensor is null");
            LoggerFacade.instance.logWarning(TriggerSensorCollector.class.getSimpleName(), "Collector unsupported", details, cause);
        } else if (cause instanceof SensorRegistrationException) {
            details.put("reason", "Register listener returned false");
            LoggerFacade.instance.logFatal(TriggerSensorCollector.class.getSimpleName(), "Collector unsupported", details, cause);
        } else {
            LoggerFacade.instance.logFatal(TriggerSensorCollector.class.getSimpleName(), "Collector failure", details, cause);
        }

    }

    @Override
    public final Flow createFlow(CollectorConfiguration config) {
        Flow sensorFlow = this.triggerSensor.createFlow(this.bufferSize);
        // The wrapper is cold: the sensor flow is collected only when the returned flow is, and
        // each downstream collector gets its own SignificantMotionEmitter bound to this collector.
        Flow mappedFlow = (collector, cont) -> sensorFlow.collect(new SignificantMotionEmitter(collector, this), cont);
        HardwareSensorStartEmitter startAction = new HardwareSensorStartEmitter(this, null);
        kotlinx.coroutines.flow.Flow startedFlow = kotlinx.coroutines.flow.FlowKt.onStart(mappedFlow, startAction);
        CollectErrorHandler errorHandler = new CollectErrorHandler(this, null);
        // The error handler is attached outermost, after onStart, so it wraps the flow that
        // already includes the start action.
        return FlowInterop.catchFlow(startedFlow, errorHandler);
    }
}
