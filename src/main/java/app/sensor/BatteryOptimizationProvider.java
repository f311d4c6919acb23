package app.sensor;

/**
 * Whether the app is exempt from the system's battery optimizations: 1 when it is, 0 otherwise.
 */
public interface BatteryOptimizationProvider {
    int exemptionState();
}
