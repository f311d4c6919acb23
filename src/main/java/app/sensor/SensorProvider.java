package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus;

public interface SensorProvider {
  /**
   * Supplies the location authorization status; implementations decide how it is read.
   */
  public abstract LocationAuthorizationStatus getSensor();
}
