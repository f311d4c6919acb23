/*
 * Stateless ConfigElement with a shared instance; adds no fields or behaviour.
 */
package app.sensor;

public final class DefaultFilter extends ConfigElement {
    public static final DefaultFilter instance = new DefaultFilter();

    public DefaultFilter() {
    }
}
