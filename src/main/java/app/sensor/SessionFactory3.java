/*
 * Builds a DelegatingFlowSource2 around the given audio state source. The object held from
 * construction takes no part in the result.
 */
package app.sensor;

public final class SessionFactory3 implements ReaderFactory {
    public final Object sourceProvider;

    public SessionFactory3(Object provider) {
        this.sourceProvider = provider;
    }

    @Override  // app.sensor.ReaderFactory
    public final DelegatingFlowSource2 createReader(AudioStateSource audioStateSource) {
        // getClass throws NullPointerException when sourceProvider is null, so no reader is built
        // in that case.
        this.sourceProvider.getClass();
        return new DelegatingFlowSource2(audioStateSource);
    }
}
