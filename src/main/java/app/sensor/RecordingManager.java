package app.sensor;

/**
 * The driving-state manager as its consumers see it: the current ConfiguredState, a state flow per
 * consumer tag, and the requested mode. ModeController implements it.
 */
public interface RecordingManager extends StateHolder {
}
