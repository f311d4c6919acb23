/*
 * Builds a RecordingSensorSource from the given flow source and listener, pulling a
 * LocationPlaybackCodec from the holder's provider on each call.
 */
package app.sensor;

public final class SessionFactory4 implements SensorFactory3 {
    public final ProviderHolder holder;

    public SessionFactory4(ProviderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final RecordingSensorSource create(FlowSource flowSource, PayloadListener payloadListener) {
        LocationPlaybackCodec codec = (LocationPlaybackCodec) this.holder.provider.get();
        return new RecordingSensorSource(flowSource, payloadListener, codec);
    }
}
