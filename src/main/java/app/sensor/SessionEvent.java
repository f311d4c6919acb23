package app.sensor;

/**
 * Session event of the driving state: Driving while a drive is under way, DefaultEmpty otherwise.
 */
public abstract class SessionEvent {
}
