/*
 * Lets an object report its request identifier as a string.
 */
package app.sensor;

public interface RequestIdentifiable {
    String getRequestId();
}
