/*
 * Creates a new DelegatingSensorFlow around each given tick source; the injected provider is kept
 * in a field.
 */
package app.sensor;

import javax.inject.Provider;

public final class FlowWrapperFactory implements DelegatingSensorFlowFactory {

    public final Provider wrapped;

    @Override
    public final DelegatingSensorFlow create(final TickSource tickSource) {
        return new DelegatingSensorFlow(tickSource);
    }

    public FlowWrapperFactory(final Provider wrapped) {
        super();
        this.wrapped = wrapped;
    }

}
