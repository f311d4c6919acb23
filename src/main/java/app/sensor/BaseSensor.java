/*
 * Abstract subtype of CollectorConfiguration that adds no members of its own.
 */
package app.sensor;

public abstract class BaseSensor extends CollectorConfiguration {}
