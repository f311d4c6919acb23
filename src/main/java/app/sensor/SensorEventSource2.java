package app.sensor;

import android.hardware.SensorManager;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEventFlowHandler;
import com.dratetec.mobilesdk.sensorengine.internal.SensorEventProducer;

import kotlinx.coroutines.flow.Flow;

public final class SensorEventSource2 implements FlowFactory {

  public final SensorManager sensorManager;
  public SensorEventSource2(SensorManager sensorManager) {
    SensorHelpers.checkParameterNotNull(sensorManager, "sensorManager");
    this.sensorManager = sensorManager;
  }

  @Override
  public final Flow createFlow(int i) {
    // Each call builds a new SensorEventProducer for i, so separate calls do not share one stream.
    return kotlinx.coroutines.flow.k_2.t(FlowUtils.channelFlow(new SensorEventProducer(this, i, null)), new SensorEventFlowHandler(2, null));
  }
}
