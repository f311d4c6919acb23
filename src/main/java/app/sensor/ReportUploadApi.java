/*
 * Declares a Retrofit suspending call that posts raw report bytes for one device. The headers, the
 * device id in the path and the version query come from the parameters, and the response is parsed
 * as a JsonObject.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import kotlin.coroutines.Continuation;

public interface ReportUploadApi {
    @retrofit2.http.POST("mobile/v2/device/{device_id}/reports")
    Object uploadReport(@retrofit2.http.Body ByteRequestBody byteRequestBody, @retrofit2.http.Header("Content-Type") String contentType, @retrofit2.http.Header("Content-Encoding") String contentEncoding, @retrofit2.http.Header("Network-Type") String networkType, @retrofit2.http.Path("device_id") String deviceId, @retrofit2.http.Header("User-Agent") String userAgent, @retrofit2.http.Header("Accept-Language") String acceptLanguage, @retrofit2.http.Query("version") int version, Continuation<? super com.google.gson.JsonObject> continuation);
}
