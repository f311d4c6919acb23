package app.api;

/** Type of the sensor engine API component's getClockSource(); no caller reads a member of it. */
public interface SensorControl {
}
