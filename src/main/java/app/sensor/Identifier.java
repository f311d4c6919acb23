/*
 * Exposes one string identifier through getIdentifier.
 */
package app.sensor;

public interface Identifier {
    String getIdentifier();
}
