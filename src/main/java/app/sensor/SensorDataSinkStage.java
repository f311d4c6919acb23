/*
 * Pipeline stage that sends any data item implementing SentToSensorFlow to the sink and passes
 * every item on unchanged, whatever its type.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SentToSensorFlow;

import kotlinx.coroutines.CoroutineScope;

public final class SensorDataSinkStage extends SensorEventProcessorBase {
    public final SentEventSink sensorFlowDataSink;

    public SensorDataSinkStage(CoroutineScope coroutineScope, SentEventSink sentEventSink) {
        super(coroutineScope);
        SensorHelpers.checkParameterNotNull(coroutineScope, "coroutineScope");
        SensorHelpers.checkParameterNotNull(sentEventSink, "sensorFlowDataSink");
        this.sensorFlowDataSink = sentEventSink;
    }

    @Override
    public Object process(FilterInput trueMotionOneFilterEvent, BaseData baseData, Continuation dataEmitContinuation) {
        // The filter input must be a DisabledCollector; any other FilterInput throws
        // ClassCastException here.
        DisabledCollector trueMotionOneFilterEvent2 = (DisabledCollector)trueMotionOneFilterEvent;
        if(baseData instanceof SentToSensorFlow) {
            // The item is sent synchronously, before this method returns it.
            this.sensorFlowDataSink.send(((SentToSensorFlow)baseData));
        }
        // Returns the input item itself, so this stage neither filters nor transforms data.
        return baseData;
    }
}
