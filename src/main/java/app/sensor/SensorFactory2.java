/*
 * Builds a RecordingSensorDecorator on each create call, asking the provider holder for a
 * SensorDataConverter every time.
 */
package app.sensor;

public final class SensorFactory2 implements SensorStreamFactory {
    public final ProviderHolder provider;

    public SensorFactory2(ProviderHolder providerHolder) {
        this.provider = providerHolder;
    }

    @Override
    public final RecordingSensorDecorator create(SensorTypeFlowFactory sensorTypeFlowFactory,
                                                 PayloadListener payloadListener) {
        // The cast throws ClassCastException if the provider yields a different type.
        SensorDataConverter sensorDataConverter = (SensorDataConverter) this.provider.provider.get();
        SensorDataConverter converter = sensorDataConverter;

        RecordingSensorDecorator decorator = new RecordingSensorDecorator(sensorTypeFlowFactory, payloadListener, converter);
        return decorator;
    }
}
