package app.events;

/**
 * The operating mode of the sensor engine. OneCmtMode is the only mode.
 */
public abstract sealed class SensorEngineMode permits OneCmtMode {
}
