/*
 * Retrofit contract for posting one impact alert for a driver, tagged with a correlation id
 * header. The suspending call returns the raw Response, so the caller can read the HTTP status.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.impact.ImpactApiModel;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import retrofit2.Response;

public interface ImpactAlertApi {

    @POST("impact-alert-proxy/v1/companies/{company-id}/drivers/{driver_id}/impact-alerts")
    Object postImpactAlert(@Header("x-correlation-id") String correlationId, @Path("driver_id") String driverId, @Body ImpactApiModel impactApiModel, Continuation<? super Response<Unit>> continuation);
}
