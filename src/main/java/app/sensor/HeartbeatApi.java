/*
 * Retrofit suspend endpoint that POSTs a heartbeat body for one device. deviceId fills the
 * device_id path segment, and the Content-Type header is passed per call.
 */
package app.sensor;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface HeartbeatApi {
  @POST("sensor-upload/v1/device/{device_id}/heartbeat")
  public abstract Object sendHeartbeat(@Header("Content-Type") String contentType, @Path("device_id") String deviceId, @Body okhttp3.RequestBody body, Continuation<? super Unit> continuation);

  static final String DEVICE_ID_KEY = "device_id";
  static final SharedInstance SERIALIZER = SharedInstance.INSTANCE;
}
