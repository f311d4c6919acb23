/*
 * Stateless FilterInput with a shared instance; adds no fields or behaviour.
 */
package app.sensor;

public final class DisabledCollector extends FilterInput {
    public static final DisabledCollector instance = new DisabledCollector();

    public DisabledCollector() {
    }
}
