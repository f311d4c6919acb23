package app.sensor;

import com.talvario.FilterEngine.EngineEventListener;

import app.work.state.Preconditions;

public final class ImpactEventForwarder implements EngineEventListener {
    public final kotlinx.coroutines.channels.m_2 eventChannel;

    public ImpactEventForwarder(kotlinx.coroutines.channels.m_2 eventChannel) {
        this.eventChannel = eventChannel;
    }

    /**
     * Returns 0 whatever the send outcome. That outcome goes only to reportOffer.
     */
    @Override
    public int onPhoneImpactEvent(String magnitude) {
        kotlinx.coroutines.channels.l_2 channel = (kotlinx.coroutines.channels.l_2) this.eventChannel;

        // Forwards the impact event into the channel and reports the send result.
        Preconditions.reportOffer(
            "onPhoneImpactEvent",
            channel.d.o(magnitude)
        );
        return 0;
    }

    /**
     * Engine and tag events are ignored, and every callback returns 0.
     */
    @Override
    public int onEngineEvent(int eventId, int eventValue) {
        return 0;
    }

    @Override
    public int onTagImpactEvent(String message) {
        return 0;
    }
}
