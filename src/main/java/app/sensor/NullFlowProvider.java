/*
 * State provider that always reports no sensor state by returning null.
 */
package app.sensor;

public final class NullFlowProvider implements SensorStateProvider2 {

    @Override
    public ProcessExitDetail2 getSensorState() {
        return null;
    }
}
