/*
 * Contract for any object that can report an integer size.
 */
package app.sensor;

public interface Sized {
    int size();
}
