/*
 * Converts any Throwable into a NetworkError holding an HTTP code and a message.
 */
package app.events;

public interface ErrorMapper
{
    NetworkError mapError(Throwable throwable);
}
