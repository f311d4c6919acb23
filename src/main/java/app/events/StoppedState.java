/*
 * Stateless SensorState case exposed through the shared INSTANCE constant.
 */
package app.events;

public final class StoppedState extends SensorState {
    public static final StoppedState INSTANCE = new StoppedState();
}
