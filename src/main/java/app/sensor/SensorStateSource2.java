/*
 * Contract for a source that exposes separate state and event flows, a listener setter and a
 * sampling-period setter.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public abstract interface SensorStateSource2 {
    public abstract Flow getStateFlow();

    public abstract void setListener(ModelDownloadRequest l);

    public abstract Flow getEventFlow();

    void setSamplingRate(int period);
}
