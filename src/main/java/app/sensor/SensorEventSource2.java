package app.sensor;

import android.hardware.SensorManager;


import kotlinx.coroutines.flow.Flow;

public final class SensorEventSource2 implements FlowFactory {

  public final SensorManager sensorManager;
  public SensorEventSource2(SensorManager sensorManager) {
    SensorHelpers.checkParameterNotNull(sensorManager, "sensorManager");
    this.sensorManager = sensorManager;
  }

  @Override
  public final Flow createFlow(int i) {
    // Each call registers its own trigger listener for sensor type i, so separate calls do not
    // share one stream. The listener is cancelled when the collector goes away; a missing sensor
    // or a refused request fails the flow.
    return kotlinx.coroutines.flow.FlowKt.callbackFlow((scope, continuation) -> {
      kotlinx.coroutines.channels.ProducerScope producer = (kotlinx.coroutines.channels.ProducerScope) scope;
      TriggerSensorListener listener = new TriggerSensorListener(producer, this, i);
      android.hardware.Sensor sensor = this.sensorManager.getDefaultSensor(i);
      if (sensor == null) {
        producer.close(new com.dratetec.mobilesdk.sensorengine.internal.NullSensorException(i));
      } else if (!this.sensorManager.requestTriggerSensor(listener, sensor)) {
        producer.close(new com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException(i));
      }
      return kotlinx.coroutines.channels.ProduceKt.awaitClose(producer, () -> {
        if (sensor != null) {
          this.sensorManager.cancelTriggerSensor(listener, sensor);
        }
        return kotlin.Unit.INSTANCE;
      }, (kotlin.coroutines.Continuation) continuation);
    });
  }
}
