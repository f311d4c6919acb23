package app.sensor;

/**
 * Settings of a location request: rate and priority, the fastest and slowest delivery, the
 * providers used and the distance filters.
 */
public abstract class SensorReading extends SamplingConfiguration {
    public abstract int getPriority();

    public abstract double getFastestHz();

    public abstract float getMinDistanceMeters();

    public abstract boolean isGpsProviderEnabled();

    public abstract boolean isNetworkProviderEnabled();

    public abstract double getMaxWaitHz();

    public abstract boolean isPassiveProviderEnabled();

    public abstract float getSmallestDisplacementMeters();
}
