package app.sensor;

import com.talvario.FilterEngine.EngineEventListener;

import app.work.state.EngineHelpers;

public final class ImpactEventForwarder implements EngineEventListener {
    public final kotlinx.coroutines.channels.SendChannel eventChannel;

    public ImpactEventForwarder(kotlinx.coroutines.channels.SendChannel eventChannel) {
        this.eventChannel = eventChannel;
    }

    /**
     * Returns 0 whatever the send outcome. That outcome goes only to logFailedSend.
     */
    @Override
    public int onPhoneImpactEvent(String magnitude) {
        kotlinx.coroutines.channels.SendChannel channel = this.eventChannel;

        // Forwards the impact event into the channel and reports the send result.
        EngineHelpers.logFailedSend(
            "onPhoneImpactEvent",
            FlowInterop.trySend(channel, magnitude)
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
