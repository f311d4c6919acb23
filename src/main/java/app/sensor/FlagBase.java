package app.sensor;

/**
 * Base of the engine's flag constants, which are told apart by identity only; the requested
 * modes are such constants.
 */
public abstract class FlagBase extends RequestedMode {
}
