/*
 * Stateless SensorState case exposed through the shared INSTANCE constant.
 */
package app.events;

public final class IdleState extends SensorState {
    public static final IdleState INSTANCE = new IdleState();
}
