/*
 * Callback contract for reporting progress by percentage and row, errors and warnings, and for
 * asking whether the receiver is still active.
 */
package app.events;

public interface EngineCallbacks
{

    int PRIORITY_HIGH = 4;
    int PRIORITY_MEDIUM = 5;
    int PRIORITY_LOW = 7;

    void onProgress(int percentage, int row);

    void onError(String message);

    boolean isActive();

    void onWarning(String warning);


    ContentResolverFactory Companion = ContentResolverFactory.INSTANCE;
}
