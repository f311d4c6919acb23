package state;

/**
 * Tracks the state of a service.
 */
public interface StateTracker {
}
