package app.listener;

/**
 * Receives {@link ListenerEvent}s.
 */
public interface ResultListener {
    /**
     * Implementations receive the event itself and return nothing to the sender.
     */
    void onResult(ListenerEvent event);
}
