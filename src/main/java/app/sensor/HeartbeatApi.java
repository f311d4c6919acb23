package app.sensor;

import http.Body;
import http.Header;
import http.Path;
import http.Post;

import kotlin.coroutines.Continuation;

import lang.Unit;

public interface HeartbeatApi {
  /**
   * deviceId fills the {device_id} path segment, and Content-Type is passed on each call rather
   * than fixed.
   */
  @Post("sensor-upload/v1/device/{device_id}/heartbeat")
  public abstract Object sendHeartbeat(@Header("Content-Type") String contentType, @Path("device_id") String deviceId, @Body okhttp3.P_2 body, Continuation<? super Unit> continuation);

  /**
   * Must match the {device_id} placeholder in the path above.
   */
  static final String DEVICE_ID_KEY = "device_id";
  static final SharedInstance SERIALIZER = SharedInstance.INSTANCE;
}
