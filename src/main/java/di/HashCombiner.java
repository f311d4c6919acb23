package di;

/**
 * The engine component holder under the name the service receiver uses: its static field
 * component is the one of app.sensor.EngineHolder, so both names read the same published graph.
 */
public abstract class HashCombiner extends app.sensor.EngineHolder {
}
