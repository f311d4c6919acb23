/*
 * Supplies a platform SensorEvent for a given integer index.
 */
package app.sensor;

import android.hardware.SensorEvent;

public interface SensorEventSource3 {
   SensorEvent getSensorEvent(int index);
}
