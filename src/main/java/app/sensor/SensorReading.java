package app.sensor;

/**
 * Timestamp and value are doubles; confidence and accuracy are floats.
 */
public abstract class SensorReading extends SamplingConfiguration {
    public abstract float getConfidence();

    public abstract boolean isStale();

    public abstract boolean isFiltered();

    public abstract int getSource();

    public abstract float getAccuracy();

    public abstract boolean isValid();

    public abstract double getTimestamp();

    public abstract double getValue();
}
