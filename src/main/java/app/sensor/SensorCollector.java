/*
 * Base for collectors fed by a hardware sensor. Subclasses supply the sensor manager, rate, type,
 * clock and the per-event conversion; createFlow turns those into a buffered flow with start and
 * failure handlers, idleFlow runs a stop emitter, and logCollectorFailure maps a failure's
 * exception type to a warning or fatal log entry.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorStopEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStartHandler;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorFailHandler;
import com.dratetec.mobilesdk.sensorengine.internal.SensorEventMapper;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException;
import com.dratetec.mobilesdk.sensorengine.internal.NullSensorException;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowKt;

public abstract class SensorCollector extends Collector {
    // Lets the idle-flow lambda reach the base implementation.
    public static final kotlinx.coroutines.flow.Flow superIdleFlow(final SensorCollector sensorCollector) {
        return sensorCollector.callSuperIdleFlow();
    }

    public static final void logCollectorFailure(final SensorCollector sensorCollector, final Throwable t) {
        final Pair[] array = new Pair[1];
        // Every entry carries the concrete subclass name under the collector key, so failures can
        // be told apart by collector.
        final String simpleName = sensorCollector.getClass().getSimpleName();
        array[0] = new Pair<String, String>("collector", simpleName);
        final HashMap y = MapsKt.hashMapOf(array);
        String s = "Collector unsupported";
        // A missing sensor is only a warning; a failed registration or any other throwable is
        // logged as fatal, and only the latter switches the message to Collector failure with no
        // reason key.
        if (t instanceof NullSensorException) {
            y.put("reason", "Hardware Sensor is null");
            LoggerFacade.instance.logWarning(sensorCollector.getClass().getSimpleName(), "Collector unsupported", y, t);
        }
        else {
            if (t instanceof SensorRegistrationException) {
                y.put("reason", "Register listener returned false");
            }
            else {
                s = "Collector failure";
            }
            final LoggerFacade instance = LoggerFacade.instance;
            final String simpleName2 = sensorCollector.getClass().getSimpleName();
            instance.logFatal(simpleName2, s, y, t);
        }
    }

    @Override
    public final Flow createFlow(final CollectorConfiguration sensorCollectorConfig) {
        // Throws ClassCastException for any configuration that is not a SamplingConfiguration.
        final SamplingConfiguration c = (SamplingConfiguration)sensorCollectorConfig;
        // Order matters: the buffer with default capacity lets the sensor run ahead of a slow
        // collector and suspends it when full; onStart wraps that, and the outer catch sees errors
        // from both the sensor flow and the start handler.
        return FlowInterop.catchFlow(kotlinx.coroutines.flow.FlowKt.onStart(FlowKt.buffer(this.getSensorManager().createFlow(this.getSensorRate(), c, new SensorEventMapper(this)), Channel.BUFFERED, BufferOverflow.SUSPEND), new CollectorStartHandler(this, null)), new CollectorFailHandler(this, null));
    }

    @Override
    public final kotlinx.coroutines.flow.Flow idleFlow() {
        // Cold flow: the stop emitter runs anew for each collector.
        return kotlinx.coroutines.flow.FlowKt.flow(new CollectorStopEmitter(this, null));
    }

    public abstract BaseData createData(final SensorEventConverter p0, final SensorEvent p1);

    public abstract SensorEventConverter getSensorType();

    public abstract int getSensorRate();

    public abstract SensorTypeFlowFactory getSensorManager();

    public abstract TimingSource getTimeProvider();

    private kotlinx.coroutines.flow.Flow callSuperIdleFlow() {
        // Calls the Collector implementation, which the overriding idleFlow hides from outside
        // code.
        return super.idleFlow();
    }
}
