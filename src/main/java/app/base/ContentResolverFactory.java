package app.base;

/**
 * Base of the marker interfaces for content resolver factories.
 */
public interface ContentResolverFactory {
}
