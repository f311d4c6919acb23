/*
 * Holds three int priority constants on one shared instance; the private constructor keeps
 * INSTANCE the only object.
 */
package app.events;

/**
 * Companion of EngineCallbacks: the priority constants.
 */
public final class ContentResolverFactory {
    public static final ContentResolverFactory INSTANCE = new ContentResolverFactory();

    public static final int PRIORITY_HIGH = 4;
    public static final int PRIORITY_MEDIUM = 5;
    public static final int PRIORITY_LOW = 7;

    private ContentResolverFactory() {
    }
}
