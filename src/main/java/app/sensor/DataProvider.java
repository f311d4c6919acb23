/*
 * Supplies an ApplicationStartInfo through its single getter.
 */
package app.sensor;

public interface DataProvider {
    ApplicationStartInfo getProvider();
}
