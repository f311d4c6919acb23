package app.sensor;

/**
 * Returns a flow that is observed at the given period in milliseconds.
 */
public interface Observable {
    kotlinx.coroutines.flow.Flow observe(long periodMs);
}
