package app.events;

/**
 * State of the sensor playback: idle, playing a uri, or stopped.
 */
public abstract sealed class SensorState permits IdleState, SourceUriState, StoppedState {
}
