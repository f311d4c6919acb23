/*
 * Creates a DelegatingSensorFlow that is driven by the supplied TickSource.
 */
package app.sensor;

public interface DelegatingSensorFlowFactory {
    DelegatingSensorFlow create(TickSource tickSource);
}
