/*
 * Empty final class carrying no state, fields or behaviour.
 */
package app.sensor;

public final class PackageMarker {
    public PackageMarker() {
    }
}
