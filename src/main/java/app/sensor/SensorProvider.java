package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorHandle;

public interface SensorProvider {
  /**
   * Supplies a SensorHandle; implementations decide which sensor it is.
   */
  public abstract SensorHandle getSensor();
}
