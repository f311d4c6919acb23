package api;

/**
 * Options the host may pass when it creates the sensor engine. The SDK passes none (null), and
 * the engine reads none.
 */
public final class SensorEngineOptions {
}
