package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlow;

import javax.inject.Provider;

/**
 * The sensor flow engine of the graph (SwitchingProvider kind 0): hands out the data source that
 * feeds the SensorFlow library. The library is created from its provider on the first request, and
 * the source runs every call on the "sensor_flow" dispatcher.
 */
public final class SensorFlowEngine implements DataSourceProvider {
    public final Provider sensorFlowProvider;
    public final DispatcherProvider dispatcherProvider;
    public SensorDataSink2 dataSource;

    public SensorFlowEngine(Provider sensorFlowProvider, DispatcherProvider dispatcherProvider) {
        SensorHelpers.checkParameterNotNull(sensorFlowProvider, "sensorFlowProvider");
        SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
        this.sensorFlowProvider = sensorFlowProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public synchronized SensorDataSink2 getDataSource() {
        if (this.dataSource == null) {
            SensorFlow sensorFlow = (SensorFlow) this.sensorFlowProvider.get();
            this.dataSource = new SensorDataRecorder(this.dispatcherProvider.getFlowB(), new SensorFlowWrapper(sensorFlow));
        }
        return this.dataSource;
    }
}
