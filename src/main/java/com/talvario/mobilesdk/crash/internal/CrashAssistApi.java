/*
 * Declares the Retrofit contract for the crash-assist service: one call lists accidents, and three
 * act on a single accident identified by its crash notification id. Every method sends the
 * caller's correlation id in the x-correlation-id header. Each method takes a trailing
 * Continuation, so a call suspends the calling coroutine instead of blocking it. The path strings
 * are constants in the nested Endpoints class, so the annotations can reference them at compile
 * time.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashConfirmationRequest;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashFeedbackRequest;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.GetAccidentsResponse;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.LatLngApiModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import retrofit2.Response;

public interface CrashAssistApi {

    public static final Endpoints Companion = Endpoints.INSTANCE;

    public static final class Endpoints {

        private static final String ACCIDENTS_V2_PATH = "api/crash-assist/v2/accidents";

        private static final String ACCIDENT_PATH = "api/crash-assist/v1/accidents/{crash_notification_id}";

        private static final String API_V1_PATH = "api/crash-assist/v1";

        private static final String API_V2_PATH = "api/crash-assist/v2";

        private static final String EMS_REQUESTS_PATH = "api/crash-assist/v1/accidents/{crash_notification_id}/ems-requests";

        static final Endpoints INSTANCE = new Endpoints();

        private static final String USER_VERIFICATIONS_PATH = "api/crash-assist/v1/accidents/{crash_notification_id}/user-verifications";

        private Endpoints() {
        }
    }

    /**
     * Reads the accident list from a v2 path, while the three per-accident calls below all go to
     * v1 paths.
     */
    @GET(Endpoints.ACCIDENTS_V2_PATH)
    Object getAccidents(@Header("x-correlation-id") String correlationId, Continuation<? super GetAccidentsResponse> continuation);

    /**
     * Retrofit puts crashNotificationId into the {crash_notification_id} segment. The
     * Response<Unit> result gives the caller the HTTP status without a decoded body; the next call
     * uses the same pattern.
     */
    @POST(Endpoints.EMS_REQUESTS_PATH)
    Object submitEmsRequest(@Header("x-correlation-id") String correlationId, @Path("crash_notification_id") String crashNotificationId, @Body CrashConfirmationRequest crashConfirmationRequest, Continuation<? super Response<Unit>> continuation);

    @POST(Endpoints.USER_VERIFICATIONS_PATH)
    Object submitUserVerification(@Header("x-correlation-id") String correlationId, @Path("crash_notification_id") String crashNotificationId, @Body CrashFeedbackRequest crashFeedbackRequest, Continuation<? super Response<Unit>> continuation);

    /**
     * Sends PATCH to the accident resource itself, with the new coordinates as the request body.
     */
    @PATCH(Endpoints.ACCIDENT_PATH)
    Object updateAccidentLocation(@Header("x-correlation-id") String correlationId, @Path("crash_notification_id") String crashNotificationId, @Body LatLngApiModel latLngApiModel, Continuation<? super Response<Unit>> continuation);
}
