/*
 * Supplies a version as a boxed Integer, so the type allows null.
 */
package app.sensor;

public interface VersionProvider {
    Integer getVersion();
}
