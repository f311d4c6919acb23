package app.sensor;

/**
 * The mode that the host asks the driving-state machine to run in. The modes are the constants of
 * ActivityStateFlag (external detector, one CMT, UBI, pause, manual, AAOS); they compare by
 * identity.
 */
public abstract class RequestedMode {
}
