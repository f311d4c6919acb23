/*
 * Turns Android hardware sensors into cold Kotlin flows. createFlow looks up the default sensor
 * for a type and registers a SensorEventForwarder, which pushes values taken out by the caller's
 * extract function into the flow's channel. The registration is kept until collection ends, and
 * listener callbacks run on the worker Handler from handlerProvider.
 */
package app.sensor;

import android.hardware.SensorManager;

public final class SensorFlowSource implements SensorTypeFlowFactory {
    public final SensorManager sensorManager;
    public final HandlerProvider handlerProvider;
    public final app.events.EventFlowProvider sdkConfiguration;

    public SensorFlowSource(SensorManager sensorManager,
                            HandlerProvider handlerProvider,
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
                                                         kotlin.jvm.functions.Function1 extractDataFromEvent) {
        SensorHelpers.checkParameterNotNull(samplingConfiguration, "config");
        SensorHelpers.checkParameterNotNull(extractDataFromEvent, "extractData");
        // Each collection registers its own listener at the configured rate, on the worker
        // handler, so each collector gets its own sampling. The listener is unregistered when the
        // collector goes away; a missing sensor or a refused registration fails the flow.
        return kotlinx.coroutines.flow.FlowKt.callbackFlow((scope, continuation) -> {
            kotlinx.coroutines.channels.ProducerScope producer = (kotlinx.coroutines.channels.ProducerScope) scope;
            android.hardware.Sensor sensor = this.sensorManager.getDefaultSensor(sensorType);
            // The label is built lazily, only if the forwarder reads it.
            SensorEventForwarder listener = new SensorEventForwarder(producer, extractDataFromEvent,
                    kotlin.LazyKt.lazy(() -> "SensorFlow-" + sensorType));
            if (sensor == null) {
                producer.close(new com.dratetec.mobilesdk.sensorengine.internal.NullSensorException(sensorType));
            } else {
                // The period in microseconds is one million divided by the rate, so 50 Hz gives
                // 20000. A rate of 0 or below is raised to 1.0E-6 Hz, which gives 1.0E12, and the
                // int cast saturates that to Integer.MAX_VALUE.
                int samplingPeriodUs = (int) (1_000_000L / Math.max(samplingConfiguration.getHertz(), 1.0E-6));
                if (!this.sensorManager.registerListener(listener, sensor, samplingPeriodUs, this.handlerProvider.getWorkerHandler())) {
                    producer.close(new com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException(sensorType));
                }
            }
            // callbackFlow needs its block to end in awaitClose, which suspends until the channel
            // closes or the collector cancels and then unregisters the listener. When the sensor
            // was missing, the close above ends the wait at once.
            return kotlinx.coroutines.channels.ProduceKt.awaitClose(producer, () -> {
                this.sensorManager.unregisterListener(listener);
                return kotlin.Unit.INSTANCE;
            }, (kotlin.coroutines.Continuation) continuation);
        });
    }
}
