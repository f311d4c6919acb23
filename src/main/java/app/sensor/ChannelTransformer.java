package app.sensor;

public interface ChannelTransformer {
    /**
     * Builds a ChannelHandle from the given channel.
     */
    ChannelHandle transform(kotlinx.coroutines.channels.m_2 channel);
}
