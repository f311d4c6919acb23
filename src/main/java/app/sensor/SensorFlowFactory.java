/*
 * Dagger factory that creates a new SensorFlowImpl on every get() call, with no caching.
 */
package app.sensor;

import com.talvario.sdk.sensorflow.SensorFlowImpl;
import com.talvario.sdk.sensorflowinterface.SensorFlow;

public final class SensorFlowFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return (SensorFlow) new SensorFlowImpl();
    }
}
