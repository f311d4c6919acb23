package app.listener;

/**
 * The event that a {@link ResultListener} receives.
 */
public final class ListenerEvent {
}
