package app.sensor;

import android.hardware.SensorManager;

/**
 * Creates sensor flows tied to one SensorManager, handler provider and SDK configuration, all of
 * which must be non-null.
 */
public final class SensorFlowSource implements SensorFlowFactory2 {
    public final SensorManager sensorManager;
    public final HandlerProvider3 handlerProvider;
    public final app.events.EventFlowProvider sdkConfiguration;

    public SensorFlowSource(SensorManager sensorManager,
                            HandlerProvider3 handlerProvider,
                            app.events.EventFlowProvider sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sensorManager, "sensorManager");
        SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        this.sensorManager = sensorManager;
        this.handlerProvider = handlerProvider;
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow createFlow(int sensorType,
                                                         SamplingConfiguration samplingConfiguration,
                                                         d5.Function1 extractDataFromEvent) {
        SensorHelpers.checkParameterNotNull(samplingConfiguration, "config");
        SensorHelpers.checkParameterNotNull(extractDataFromEvent, "extractData");
        com.dratetec.mobilesdk.sensorengine.internal.SensorSamplingFlow sensorSamplingFlow =
                new com.dratetec.mobilesdk.sensorengine.internal.SensorSamplingFlow(this, sensorType,
                        samplingConfiguration, extractDataFromEvent, null);
        // SafeFlow runs the sampling block once per collection, so each collector gets its own
        // sampling. Emissions must come from the collecting coroutine's context.
        return new kotlinx.coroutines.flow.SafeFlow(sensorSamplingFlow);
    }
}
