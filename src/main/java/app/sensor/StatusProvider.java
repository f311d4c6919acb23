/*
 * Reports enabled status as a boxed Boolean, which, unlike a primitive, may be null.
 */
package app.sensor;

public interface StatusProvider {
    Boolean isEnabled();
}
