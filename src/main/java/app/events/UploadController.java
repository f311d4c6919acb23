/*
 * Suspending upload controls: start an upload with an UploadConfiguration, cancel it, flush, and
 * fetch an upload id as a string.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UploadController
{
    Object upload(UploadConfiguration config, Continuation<? super Unit> continuation);
    Object cancelUpload(Continuation<? super Unit> continuation);
    Object fetchUploadId(Continuation<? super String> continuation);
    Object flush(Continuation<? super Unit> continuation);
}
