package app.sensor;

public final class SessionProvider implements SensorStreamProvider {
    public final ProviderHolder holder;

    public SessionProvider(ProviderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final TriggerSensorRecorder create(FlowFactory flowFactory, PayloadListener payloadListener) {
        // holder.provider must supply a TriggerEventMapper; any other type throws ClassCastException
        // on every create call.
        TriggerEventMapper eventMapper = (TriggerEventMapper) this.holder.provider.get();
        return new TriggerSensorRecorder(flowFactory, payloadListener, eventMapper);
    }
}
