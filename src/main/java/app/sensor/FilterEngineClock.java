/*
 * A TimedValue backed by the native engine: the timestamp comes from getClockInMicros and validity
 * from getSample.
 */
package app.sensor;

public final class FilterEngineClock implements TimedValue {
    public final NativeEngine nativeEngine;

    public FilterEngineClock(NativeEngine nativeEngine) {
        SensorHelpers.checkParameterNotNull(nativeEngine, "filterEngineInterface");
        this.nativeEngine = nativeEngine;
    }

    @Override // app.sensor.TimedValue
    public final long getTimestamp() {
        return this.nativeEngine.getClockInMicros();
    }

    @Override // app.sensor.TimedValue
    public final boolean isValid() {
        return this.nativeEngine.getSample();
    }
}
