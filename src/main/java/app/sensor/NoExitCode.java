/*
 * Code provider whose code() always returns -1 and which holds no state.
 */
package app.sensor;

public final class NoExitCode implements CodeProvider {
    @Override // app.sensor.CodeProvider
    public int code() {
        return -1;
    }
}
