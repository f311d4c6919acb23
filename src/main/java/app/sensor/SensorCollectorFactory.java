/*
 * Creates a recording activity-recognition session on each call, querying the held provider each
 * time and casting its value to ActivityResultConverter.
 */
package app.sensor;

public final class SensorCollectorFactory implements SessionFactory2 {
    public final ProviderHolder spyFactory;

    public SensorCollectorFactory(final ProviderHolder spyFactory) {
        super();
        this.spyFactory = spyFactory;
    }

    @Override
    public RecordingSensorDecorator2 createSession(final ActivityRecognitionSource sensorManagerAPI, final PayloadListener sensorDataCollector) {
        return new RecordingSensorDecorator2(sensorManagerAPI, sensorDataCollector, (ActivityResultConverter) this.spyFactory.provider.get());
    }
}
