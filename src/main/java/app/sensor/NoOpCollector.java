/*
 * A single shared instance of CollectorBase that adds no members of its own.
 */
package app.sensor;

public final class NoOpCollector extends CollectorBase {
    public static final NoOpCollector INSTANCE = new NoOpCollector();
}
