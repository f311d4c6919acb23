package app.sensor;

/**
 * Base of the engine's flag constants, which are told apart by identity only.
 */
public abstract class FlagBase {
}
