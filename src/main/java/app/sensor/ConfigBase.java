package app.sensor;

/**
 * Processor configuration with settings fixed per state.
 */
public abstract class ConfigBase extends FilterInput {
}
