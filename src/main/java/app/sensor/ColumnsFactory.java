package app.sensor;

import columns.ColumnsBuilder;
import com.dratetec.recording.pablo.PabloDelegate;

/**
 * Builds a PabloDelegateImpl for each output channel. Every call reads all nine providers again,
 * so each delegate gets the values the providers hold at that moment.
 */
public final class ColumnsFactory implements ChannelTransformer {
    public final ColumnsBuilder builder;

    public ColumnsFactory(ColumnsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final PabloDelegate transform(kotlinx.coroutines.channels.ProducerScope channel) {
        ColumnsBuilder b = this.builder;
        return new PabloDelegateImpl(channel, (CrashDetectionState) b.source.get(), (CrashDetectionState) b.fallback.get(),
                (EventDataMapper) b.mapper.get(), (LocationAuthorizationProvider) b.reader.get(), (ReadingChannel) b.formatter.get(),
                (SensorSource) b.scheduler.get(), (ThresholdProvider) b.tracker.get(), (TimeProvider) b.state.get(),
                (Listener) b.settings.get());
    }
}
