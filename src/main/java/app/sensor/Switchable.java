package app.sensor;

/**
 * An EventSink3 that also lets callers read and set an enabled flag.
 */
public interface Switchable extends EventSink3 {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
