/*
 * Logging contract with one method per severity, from debug up to fatal, each taking two strings,
 * a map of string attributes and a Throwable.
 */
package app.events;

import java.util.Map;

public interface DiagnosticLogger
{
    void logDebug(String token, String id, Map<String, String> attributes, Throwable throwable);

    void logInfo(String token, String id, Map<String, String> attributes, Throwable throwable);

    void logWarning(String token, String id, Map<String, String> attributes, Throwable throwable);

    void logError(String token, String id, Map<String, String> attributes, Throwable throwable);

    /**
     * The fatal level names its two strings tag and message, where the other levels name them
     * token and id.
     */
    void logFatal(String tag, String message, Map<String, String> attributes, Throwable throwable);
}
