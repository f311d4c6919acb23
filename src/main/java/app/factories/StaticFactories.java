package app.factories;

import app.sensor.ServiceFactory3;

/**
 * Providers that need no dependencies, shared as static instances.
 */
public final class StaticFactories {
    /**
     * The filter engine's logger: the third provider that DependencyFactory case 5 (the filter
     * engine wrapper) takes.
     */
    public static final ServiceFactory3 ENGINE_DEPENDENCY = new ServiceFactory3(18);

    private StaticFactories() {
    }
}
