package app.sensor;

import app.sensor.SensorSource;

/**
 * Exposes a single SensorSource to whoever holds the provider.
 */
public interface SourceProvider {
   SensorSource getSource();
}
