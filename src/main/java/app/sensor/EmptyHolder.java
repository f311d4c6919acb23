package app.sensor;

/**
 * The heartbeat reason mapper handed to HeartbeatTrigger2. It holds no state; the trigger maps
 * permission changes to heartbeat reasons itself.
 */
public final class EmptyHolder {
}
