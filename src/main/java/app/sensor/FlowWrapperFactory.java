package app.sensor;

import engine.WrappedSource;

public final class FlowWrapperFactory implements FlowWrapper {

    public final WrappedSource wrapped;

    /**
     * Each call returns a new DelegatingSensorFlow over the given tick source. The stored wrapped
     * source is not passed into it.
     */
    public final DelegatingSensorFlow wrap(final TickSource tickSource) {
        return new DelegatingSensorFlow(tickSource);
    }

    public FlowWrapperFactory(final WrappedSource wrapped) {
        super();
        this.wrapped = wrapped;
    }

}
