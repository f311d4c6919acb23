package app.base;

/**
 * A marker interface for content resolver factories.
 */
public interface MarkerInterface extends ContentResolverFactory {
}
