/*
 * Retrofit definition of a suspend POST that uploads one chunk body, named by a filename query
 * parameter and declared as bzip2-encoded.
 */
package app.sensor;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface UploadApi2 {
   @Headers({"Content-Encoding: bzip2"})
   @POST("mobile-upload/v1/upload")
   Object uploadChunk(@Query("filename") String filename, @Body RequestBody body, Continuation<? super Unit> completion);
}
