package registry;

/**
 * The engine component holder under the name the heartbeat uploader uses: its static field
 * apiComponent is the one of app.sensor.ApiComponentHolder, so both names read the same published
 * graph.
 */
public abstract class HashCombiner extends app.sensor.ApiComponentHolder {
}
