/*
 * Shared singleton subtype of FilterInput, reached through INSTANCE.
 */
package app.sensor;

public final class DefaultInstance extends FilterInput {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
