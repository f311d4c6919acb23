/*
 * Stateless class with one shared instance and no other members.
 */
package app.sensor;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
