package app.sensor;

/**
 * The companion of RecordingConfiguration; it holds no state.
 */
public final class EngineConfigBuilder {
}
