/*
 * Retrofit service that POSTs a bzip2-encoded body to upload, with a user-id header and filename
 * query, suspending until done.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UploadService {
   @retrofit2.http.Headers("Content-Encoding: bzip2")
   @retrofit2.http.POST("upload")
   Object uploadFile(@retrofit2.http.Header("X-Cmt-Userid") String userId, @retrofit2.http.Query("filename") String filename, @retrofit2.http.Body okhttp3.RequestBody body, Continuation<? super Unit> continuation);
}
