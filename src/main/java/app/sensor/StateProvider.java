package app.sensor;


/**
 * Source of the current StateSnapshot.
 */
public interface StateProvider {
    StateSnapshot getState();
}
