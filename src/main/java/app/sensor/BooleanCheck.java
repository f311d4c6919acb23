package app.sensor;

/**
 * A yes-or-no state of the device that is read on demand, such as a Bluetooth audio connection.
 */
public interface BooleanCheck {
    boolean isActive();
}
