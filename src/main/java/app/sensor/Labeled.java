/*
 * Contract for any object that can report a name string.
 */
package app.sensor;

public interface Labeled {
    String name();
}
