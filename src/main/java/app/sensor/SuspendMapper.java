/*
 * Suspending conversion of a ModelDownloadRequest; the result type is left open.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SuspendMapper {
    Object mapPayload(ModelDownloadRequest modelDownloadRequest, Continuation continuation);
}
