/*
 * One shared CollectorConfiguration instance with no fields of its own.
 */
package app.sensor;

public final class EmptyContextElement extends CollectorConfiguration {

    public static final EmptyContextElement INSTANCE = new EmptyContextElement();
}
