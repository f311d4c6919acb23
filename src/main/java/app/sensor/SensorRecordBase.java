package app.sensor;

/**
 * Empty abstract base. It declares no members of its own.
 */
public abstract class SensorRecordBase {}
