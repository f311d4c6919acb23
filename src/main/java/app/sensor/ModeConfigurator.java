package app.sensor;

/**
 * Picks the named mode and its state-transition flow for the mode parameters in force.
 * ModeStateResolver implements it.
 */
public interface ModeConfigurator {
    ConfiguredMode resolveMode(ModeConfigParams modeConfigParams);
}
