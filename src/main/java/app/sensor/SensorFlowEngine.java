package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlow;
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import javax.inject.Provider;

/**
 * The sensor flow engine of the graph (SwitchingProvider kind 0): hands out the data source that
 * feeds the SensorFlow library. The library is created from its provider on the first request and
 * given its logger and its delegate (where its algorithms' outputs, such as hard brakes, go); the
 * source runs every call on the "sensor_flow" dispatcher.
 */
public final class SensorFlowEngine implements DataSourceProvider {
    public final Provider sensorFlowProvider;
    public final DispatcherProvider dispatcherProvider;
    public final SensorFlowLogger logger;
    public final SensorFlowDelegate delegate;
    public SensorDataSink dataSource;

    public SensorFlowEngine(Provider sensorFlowProvider, DispatcherProvider dispatcherProvider, SensorFlowLogger logger, SensorFlowDelegate delegate) {
        SensorHelpers.checkParameterNotNull(sensorFlowProvider, "sensorFlowProvider");
        SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
        SensorHelpers.checkParameterNotNull(logger, "logger");
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        this.sensorFlowProvider = sensorFlowProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.logger = logger;
        this.delegate = delegate;
    }

    @Override
    public synchronized SensorDataSink getDataSource() {
        if (this.dataSource == null) {
            SensorFlow sensorFlow = (SensorFlow) this.sensorFlowProvider.get();
            sensorFlow.setLogger(this.logger);
            sensorFlow.setDelegate(this.delegate);
            this.dataSource = new SensorDataRecorder(this.dispatcherProvider.getSensorDispatcher(), new SensorFlowWrapper(sensorFlow));
        }
        return this.dataSource;
    }
}
