/*
 * Bridges a one-shot Android trigger sensor to a coroutine channel. Each trigger is copied into a
 * TriggerEventSnapshot and offered to the channel, and then the listener requests the sensor again
 * so that the next trigger also arrives. A failed request closes the channel with the error, which
 * ends the flow for its collector.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import com.dratetec.mobilesdk.sensorengine.internal.NullSensorException;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException;

public final class TriggerSensorListener extends TriggerEventListener {
    public final kotlinx.coroutines.channels.ProducerScope channel;
    public final SensorEventSource2 sensorHub;
    public final int sensorType;

    public TriggerSensorListener(kotlinx.coroutines.channels.ProducerScope channelFlow,
                                 SensorEventSource2 sensorHub,
                                 int i) {
        super();
        this.channel = channelFlow;
        this.sensorHub = sensorHub;
        this.sensorType = i;
    }

    @Override
    public final void onTrigger(TriggerEvent triggerEvent) {
        SensorHelpers.checkParameterNotNull(triggerEvent, "event");

        TriggerEventSnapshot snapshot = new TriggerEventSnapshot(triggerEvent);
        kotlinx.coroutines.channels.ProducerScope channel = this.channel;
        // The send result is ignored, so a snapshot the channel refuses is lost, and the request
        // below still runs.
        FlowInterop.trySend(channel, snapshot);

        // A trigger sensor fires once, so it is requested again after every event
        try {
            SensorEventSource2 sensorHub = this.sensorHub;
            int sensorType = this.sensorType;

            // Any exception in this block, including NullSensorException for a missing sensor and
            // SensorRegistrationException for a refused request, closes the channel with that
            // cause after this event was offered.
            Sensor defaultSensor =
                    sensorHub.sensorManager.getDefaultSensor(sensorType);
            if (defaultSensor == null) {
                throw new NullSensorException(sensorType);
            }

            if (!sensorHub.sensorManager.requestTriggerSensor(this, defaultSensor)) {
                throw new SensorRegistrationException(sensorType);
            }
        } catch (Exception exception) {
            ((kotlinx.coroutines.channels.ProducerScope) channel).close(exception);
        }
    }
}
