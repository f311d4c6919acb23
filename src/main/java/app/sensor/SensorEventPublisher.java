package app.sensor;

/** Type of the API component's getSensorBridge(); no caller reads a member of it. */
public interface SensorEventPublisher {
}
