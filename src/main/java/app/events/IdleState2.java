package app.events;

/**
 * equals is not overridden, so only the shared INSTANCE compares equal to itself; always reuse it.
 */
public final class IdleState2 extends SensorState {
    public static final IdleState2 INSTANCE = new IdleState2();
}
