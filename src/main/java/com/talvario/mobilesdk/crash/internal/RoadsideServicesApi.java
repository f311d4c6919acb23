/*
 * Retrofit interface for the crash-assist roadside endpoints. Two GETs list the available services
 * and the existing service requests. Two POSTs request a service, either on its own or tied to an
 * accident. Each method takes a Continuation, so all four run as Kotlin suspend calls. Defaults
 * supplies the empty-map body used when a Kotlin caller omits it.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServiceRequestsResponse;
import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServicesResponse;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface RoadsideServicesApi {

  final class Companion {
    private static final String BASE_PATH = "api/crash-assist/v1";
    private static final String SERVICE_REQUESTS_PATH = "api/crash-assist/v1/service-requests";
    private static final String SERVICES_PATH = "api/crash-assist/v1/services";
    private static final String SERVICE_PATH = "api/crash-assist/v1/services/{service_id}";
    private static final String ACCIDENT_SERVICE_PATH =
      "api/crash-assist/v1/accidents/{crash_notification_id}/services/{service_id}";

    private Companion() {
    }
  }

  Companion Companion = new Companion();

  // @formatter:off
  @retrofit2.http.GET("api/crash-assist/v1/services") Object getServices(Continuation<? super RoadsideServicesResponse> continuation);
  /**
   * Both GETs return the decoded body directly. The POSTs instead return a Response, so callers
   * can read the HTTP status even though the body is Unit.
   */
  @retrofit2.http.GET("api/crash-assist/v1/service-requests") Object getServiceRequests(Continuation<? super RoadsideServiceRequestsResponse> continuation);
  @retrofit2.http.POST("api/crash-assist/v1/services/{service_id}") Object requestService(@retrofit2.http.Path("service_id") String serviceId, @retrofit2.http.Body Map<String, String> body, Continuation<? super Response<kotlin.Unit>> continuation);
  /**
   * Path values bind by name, so serviceId fills {service_id} even though it comes first in the
   * parameters and second in the URL.
   */
  @retrofit2.http.POST("api/crash-assist/v1/accidents/{crash_notification_id}/services/{service_id}") Object requestServiceForAccident(@retrofit2.http.Path("service_id") String serviceId, @retrofit2.http.Path("crash_notification_id") String crashNotificationId, @retrofit2.http.Body Map<String, String> body, Continuation<? super Response<kotlin.Unit>> continuation);
  // @formatter:on

  final class Defaults {

    public static Object requestService(RoadsideServicesApi roadsideServicesApi,
      String serviceId,
      Map body,
      Continuation continuation,
      int mask,
      Object marker) {

      // A non-null marker signals a super call, which is refused. Otherwise mask bit 2 marks body
      // as omitted; for example, mask 2 sends an empty map as the request body.
      if (marker == null) {
        if ((mask & 2) != 0) {
          body = MapsKt.emptyMap();
        }
        return roadsideServicesApi.requestService(serviceId, body, continuation);
      }

      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestService");
    }

    public static Object requestServiceForAccident(RoadsideServicesApi roadsideServicesApi,
      String serviceId,
      String crashNotificationId,
      Map body,
      Continuation continuation,
      int mask,
      Object marker) {

      if (marker == null) {
        // Here body is the third parameter, so bit 4 marks it as omitted; with mask 4, an empty
        // map is posted.
        if ((mask & 4) != 0) {
          body = MapsKt.emptyMap();
        }
        return roadsideServicesApi.requestServiceForAccident(serviceId, crashNotificationId, body, continuation);
      }

      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestServiceWithCrashPrediction");
    }
  }
}
