package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

public interface ChannelTransformer {
    /**
     * Builds the recorder delegate that writes into the given channel.
     */
    PabloDelegate transform(kotlinx.coroutines.channels.ProducerScope channel);
}
