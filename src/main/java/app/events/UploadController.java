package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;

/**
 * All four calls are suspend-style. fetchUploadId delivers its String through the continuation.
 */
public interface UploadController
{
    Object upload(UploadConfiguration config, Continuation<? super r_2> continuation);
    Object cancelUpload(Continuation<? super r_2> continuation);
    Object fetchUploadId(Continuation<? super String> continuation);
    Object flush(Continuation<? super r_2> continuation);
}
