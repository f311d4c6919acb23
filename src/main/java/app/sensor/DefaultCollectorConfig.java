/*
 * A FilterInput that adds no members of its own beyond its shared INSTANCE.
 */
package app.sensor;

public final class DefaultCollectorConfig extends FilterInput {
    public static final DefaultCollectorConfig INSTANCE = new DefaultCollectorConfig();
}
