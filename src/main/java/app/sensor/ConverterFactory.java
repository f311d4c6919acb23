/*
 * Builds an internal engine configuration from a public sensor engine configuration.
 */
package app.sensor;

import app.events.SensorEngineConfiguration;

public interface ConverterFactory {
  InternalEngineConfiguration create(SensorEngineConfiguration converter);
}
